package fragment.args

/**
 * A fragment property kept in its arguments, under key or, without one, under a name made from the
 * property's.
 */
fun <T : Any> argument(key: String? = null): FragmentArgumentDelegate<T> = FragmentArgumentDelegate(key)
