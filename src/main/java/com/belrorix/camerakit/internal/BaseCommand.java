/*
 * An abstract GeneratedMessage subtype with no members of its own.
 */
package com.belrorix.camerakit.internal;

public abstract class BaseCommand extends GeneratedMessage {}
