package logging

/** The second name callers use for [Logger]. */
typealias Logger2 = Logger
