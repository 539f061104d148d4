/*
 * Reads vector attributes from a TypedArray and ORs each array's changing-configuration mask into
 * config, so 0x1 then 0x4 leaves 0x5. readFloat uses TypedArrayUtils.getNamedFloat, which gives
 * defValue when the parser lacks attrName. Because this is a data class, equality and hash include
 * the mutable config.
 */
package app.vector

import android.content.res.TypedArray
import androidx.core.content.res.TypedArrayUtils
import org.xmlpull.v1.XmlPullParser

internal data class AndroidVectorParser(val xmlParser: XmlPullParser, var config: Int = 0) {
    fun readFloat(typedArray: TypedArray, attrName: String, resId: Int, defValue: Float): Float =
        TypedArrayUtils
            .getNamedFloat(typedArray, xmlParser, attrName, resId, defValue)
            .also { addChangingConfigurations(typedArray.changingConfigurations) }

    fun readString(typedArray: TypedArray, index: Int): String? =
        typedArray
            .getString(index)
            .also { addChangingConfigurations(typedArray.changingConfigurations) }

    fun addChangingConfigurations(configs: Int) {
        config = config or configs
    }
}
