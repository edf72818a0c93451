/*
 * Reads a named int field by reflection, searching only the fields the given class declares
 * itself, not inherited ones. It returns Integer.MAX_VALUE when the object is null, the field is
 * absent or not an Integer, or access fails.
 */
package jp.co.lorrara.networkconnectivity.lib.util;

import java.lang.reflect.Field;

public final class ReflectionFields {

    /**
     * getFields を利用しない
     *
     * @param clazz Class
     * @param fieldName String
     * @param obj Object
     * @return int
     */
    public static int readIntField(Class clazz, String fieldName, Object obj) {
        if (obj == null) {
            return Integer.MAX_VALUE;
        }
        try {
            return ((Integer) readField(clazz, fieldName, obj)).intValue();
        } catch (Exception e) {
        }
        return Integer.MAX_VALUE;
    }

    /**
     * Returns null when no declared field matches; setAccessible lets private fields be read.
     */
    private static Object readField(Class clazz, String fieldName, Object obj) {
        Object res = null;
        try {
            Field[] fields = clazz.getDeclaredFields();

            for (Field field : fields) {
                String fieldname = field.getName();
                if (fieldname.equals(fieldName)) {
                    field.setAccessible(true);
                    res = field.get(obj);
                    return res;
                }
            }
        } catch (Exception e) {
        }
        return res;
    }
}
