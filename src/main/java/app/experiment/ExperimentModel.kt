/*
 * Converts an experiment record to and from a flat list of named EventParam values for storage.
 * toList turns the parameter and condition lists into JSON array strings carried as
 * UuidParamValue. updateData merges incoming params into a fresh toList snapshot, then reads every
 * field back from it, parsing those two JSON strings again. getModelColumns gives the column
 * layout: "_id" followed by one column per param name, in the same order toList uses.
 */
package app.experiment

import analytics.backend.ExperimentParameter
import app.parser.ParametersParser
import app.storage.BooleanColumnType
import app.storage.ColumnDescriptor
import app.storage.IdColumnType
import app.storage.ParamValue.BooleanParamValue
import app.storage.ParamValue.LongParamValue
import app.storage.ParamValue.UuidParamValue
import app.storage.UuidColumnType
import com.eltenix.analytics.internal.domain.DbModel
import com.eltenix.analytics.internal.logger.Logger
import com.eltenix.analytics.internal.storage.EventParam
import com.eltenix.analytics.internal.storage.containsName
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * idKey is not in toList, so updateData never changes it; the other ids and dates start at -1 or 0
 * until they are set.
 */
class ExperimentModel(
    override var idKey: Long = -1,
    var projectId: Long = -1,
    var experimentId: Long = -1,
    var creationDate: Long = 0,
    var updateDate: Long = -1,
    var completionDate: Long = 0,
    var isTesting: Boolean = false,
    var parameters: List<ExperimentParameter> = emptyList(),
    var conditions: List<ExperimentCondition> = emptyList(),
) : DbModel() {

    /**
     * Delegates to the companion so callers can read the column layout without an instance.
     */
    override fun getModelColumnsTypes(): List<ColumnDescriptor> = getModelColumns()

    /**
     * Builds the params from the current fields on every call, so the JSON strings always reflect
     * the lists as they are now.
     */
    override fun toList(): List<EventParam> {
        val parameters = createParametersParam(parameters)
        val conditions = createConditionsParam(conditions)
        return listOf(
            EventParam("projectId", LongParamValue(projectId)),
            EventParam("experimentId", LongParamValue(experimentId)),
            EventParam("creationDate", LongParamValue(creationDate)),
            EventParam("updateDate", LongParamValue(updateDate)),
            EventParam("completionDate", LongParamValue(completionDate)),
            EventParam("isTesting", BooleanParamValue(isTesting)),
            EventParam("parameters", UuidParamValue(parameters)),
            EventParam("conditions", UuidParamValue(conditions))
        )
    }

    /**
     * Each incoming value must have the same ParamValue subtype that toList uses for its name,
     * because the reads below cast to that type; names that toList does not produce are ignored.
     */
    override fun updateData(eventParams: List<EventParam>) {
        // Apply the changed values to the current params, then read the fields back from them
        val items = toList()
        for (param in eventParams) {
            // Only the first param with the matching name is changed, and only when its value
            // differs, so equal values leave the snapshot as it was.
            val p = items.firstOrNull { containsParam -> containsParam.name == param.name && containsParam.value != param.value }
            p?.value = param.value
        }

        containsName(items, "projectId")?.let {
            projectId = (it.value as LongParamValue).value
        }

        containsName(items, "experimentId")?.let {
            experimentId = (it.value as LongParamValue).value
        }

        containsName(items, "creationDate")?.let {
            creationDate = (it.value as LongParamValue).value
        }

        containsName(items, "updateDate")?.let {
            updateDate = (it.value as LongParamValue).value
        }

        containsName(items, "completionDate")?.let {
            completionDate = (it.value as LongParamValue).value
        }

        containsName(items, "isTesting")?.let {
            isTesting = (it.value as BooleanParamValue).value
        }

        containsName(items, "parameters")?.let {
            val a = (it.value as UuidParamValue).value
            // JSONArray throws JSONException on a malformed string, and this method does not catch
            // it.
            parameters = ParametersParser().parse(JSONArray(a))
        }

        containsName(items, "conditions")?.let {
            val a = (it.value as UuidParamValue).value
            conditions = parseConditionsParam(a)
        }
    }

    companion object {
        /**
         * Names match the toList keys exactly; the date fields also use IdColumnType, and the two
         * JSON lists use UuidColumnType.
         */
        fun getModelColumns(): List<ColumnDescriptor> = listOf(
            ColumnDescriptor("_id", IdColumnType),
            ColumnDescriptor("projectId", IdColumnType),
            ColumnDescriptor("experimentId", IdColumnType),
            ColumnDescriptor("creationDate", IdColumnType),
            ColumnDescriptor("updateDate", IdColumnType),
            ColumnDescriptor("completionDate", IdColumnType),
            ColumnDescriptor("isTesting", BooleanColumnType),
            ColumnDescriptor("parameters", UuidColumnType),
            ColumnDescriptor("conditions", UuidColumnType)
        )

        /**
         * Writes each parameter as an object shaped like {"key":"color","values":{"a":"red"}}; a
         * null list gives "[]".
         */
        private fun createParametersParam(parameters: List<ExperimentParameter>?): String {
            val a = JSONArray()
            if (parameters != null) {
                try {
                    for (param in parameters) {
                        val p = JSONObject()
                        p.accumulate("key", param.key)
                        val values = JSONObject()
                        param.values.forEach {
                            values.accumulate(it.key, it.value)
                        }
                        p.accumulate("values", values)
                        a.put(p)
                    }
                }catch (e: JSONException){
                    Logger.error("When trying to get json string from \n\t[getParameters] method\nan Error has occurred:", e)
                }
            }
            return a.toString()
        }

        /**
         * Same pattern as createParametersParam, but each condition builds its own JSON through
         * toJson; a partial array is returned on error.
         */
        private fun createConditionsParam(conditions: List<ExperimentCondition>?): String {
            val a = JSONArray()
            if (conditions != null) {
                try {
                    for (condition in conditions) {
                        a.put(condition.toJson())
                    }
                }catch (e: JSONException){
                    Logger.error("When trying to get json string from \n\t[getConditions] method\nan Error has occurred:", e)
                }
            }
            return a.toString()
        }

        /**
         * JSONArray(s) sits outside the try, so a malformed string reaches the caller, while
         * failures inside the loop are logged and the conditions already collected are returned.
         */
        fun parseConditionsParam(s: String): List<ExperimentCondition> {
            val a = JSONArray(s)
            val we = mutableListOf<ExperimentCondition>()
            try {
                for(i in 0 until a.length()){
                    val wi = mutableListOf<String>()
                    // An element that is not a JSONObject throws here, which stops the loop for
                    // every later element.
                    val b = a[i] as JSONObject
                    // A missing key and an explicit JSON null both give null, which later causes
                    // the condition to be skipped.
                    val c = if (!b.isNull("code")) b.getString("code") else null
                    if (!b.isNull("searchPath")) {
                        val p = b.getJSONArray("searchPath")
                        for(j in 0 until p.length()){
                            // Entries in searchPath that are not strings are dropped silently; if
                            // none remain, the condition is skipped.
                            if(p[j] is String)
                                wi.add(p[j] as String)
                        }
                    }
                    val conditionsType = if (!b.isNull("conditionsType")) {
                        val ct = b.getString("conditionsType")
                        // The type name is matched without regard to case, so a stored "ABC" would
                        // match a typeName of "abc"; an unknown name gives null.
                        ConditionType.values().firstOrNull { insideCT ->
                            insideCT.typeName.equals(ct, true)
                        }
                    } else {
                        null
                    }
                    var comparison: ConditionComparison? = null
                    if (!b.isNull("comparison")) {
                        val comparisonsObject = b.getJSONObject("comparison")
                        // A comparison is kept only when both its key and its value are present
                        // and not null.
                        if (!comparisonsObject.isNull("key") && !comparisonsObject.isNull("value")) {
                            comparison = ConditionComparison(comparisonsObject.getString("key"), comparisonsObject.getString("value"))
                        }
                    }
                    // Incomplete conditions are skipped
                    if (c != null && comparison != null && conditionsType != null && wi.isNotEmpty()) {
                        we.add(ExperimentCondition(c, wi, conditionsType, comparison))
                    }
                }
            } catch (e: Exception) {
                Logger.error("parseConditionsParam ", e)
            }
            return we
        }
    }
}
