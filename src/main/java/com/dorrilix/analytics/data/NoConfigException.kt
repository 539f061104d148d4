/*
 * Single shared error, thrown when neither the config request nor the cache yields a
 * configuration.
 */
package com.dorrilix.analytics.data

object NoConfigException : Exception("Failed to fetch the config")
