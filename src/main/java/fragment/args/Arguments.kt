package fragment.args

/** A fragment property kept in the fragment's arguments, under key or else a name derived from the property's. */
fun <T> argument(key: String? = null): FragmentArgumentDelegate<T> = FragmentArgumentDelegate(key)
