package com.belrorix.camerakit.internal;

import java.util.Iterator;

/** The common base of ItemList2; each kind gives the members below. */
public abstract class BaseElement {
    public abstract Iterator iterator();
}
