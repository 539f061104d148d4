package v8

/**
 * Common type of every lens processor (image, tracking, media picker, legal, frame stream and sink): a
 * [ImageProcessorSource] attaches to one of them.
 */
interface Processor
