package app.reflection

import app.fensatix.FensaTix
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * Every method returns null without using reflection while FensaTix reports ReflectUtil as
 * shielded.
 */
object ReflectUtil {
    const val ZERO = 0

    fun loadClass(className: String): Class<*>? {
        if (FensaTix.isShielded(ReflectUtil::class.java)) return null
        return try {
            Class.forName(className)
        } catch (_: ClassNotFoundException) {
            // A missing class is an expected outcome and is not reported. Class.forName also
            // initializes the class, so errors thrown from its static initializer reach the
            // Throwable branch and are reported.
            null
        } catch (t: Throwable) {
            FensaTix.reportCrash(ReflectUtil::class.java, t)
            null
        }
    }

    /**
     * Finds a method by name and exact parameter types. Does not search supertypes.
     */
    fun findDeclaredMethod(clazz: Class<*>, name: String, vararg params: Class<*>): Method? {
        if (FensaTix.isShielded(ReflectUtil::class.java)) return null
        return try {
            // Non-public methods are returned too. Invoking them can raise IllegalAccessException,
            // which invokeMethod turns into null.
            clazz.getDeclaredMethod(name, *params)
        } catch (_: NoSuchMethodException) {
            null
        } catch (t: Throwable) {
            FensaTix.reportCrash(ReflectUtil::class.java, t)
            null
        }
    }

    /**
     * Similar to findDeclaredMethod but only returns public methods (and searches superclasses).
     */
    fun findPublicMethod(clazz: Class<*>, name: String, vararg params: Class<*>): Method? {
        if (FensaTix.isShielded(ReflectUtil::class.java)) return null
        return try {
            clazz.getMethod(name, *params)
        } catch (_: NoSuchMethodException) {
            null
        } catch (t: Throwable) {
            FensaTix.reportCrash(ReflectUtil::class.java, t)
            null
        }
    }

    /**
     * Safely invokes a method via reflection. Ensures the receiver cast matches the declared class.
     */
    fun invokeMethod(clazz: Class<*>, self: Any?, method: Method, vararg args: Any?): Any? {
        if (FensaTix.isShielded(ReflectUtil::class.java)) return null
        return try {
            // A self that is not an instance of clazz makes cast throw ClassCastException, which
            // is reported below. A null self becomes a null receiver, which only works for static
            // methods.
            val castedSelf = self?.let { clazz.cast(it) }
            method.invoke(castedSelf, *args)
        } catch (_: IllegalAccessException) {
            // Access and target failures return null without a report. Void and null-returning
            // methods also yield null, so callers cannot tell a failure from a null result.
            null
        } catch (_: InvocationTargetException) {
            null
        } catch (t: Throwable) {
            FensaTix.reportCrash(ReflectUtil::class.java, t)
            null
        }
    }
}
