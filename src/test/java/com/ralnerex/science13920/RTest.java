/*
 * Reflects over R's nested classes and checks each field id's top byte, its per-class type byte
 * and its uniqueness across all classes.
 */
package com.ralnerex.science13920;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {

    /** Ids lie in the app's package, one type byte per nested class, and never repeat. */
    @Test
    public void idsFollowTheAndroidRules() throws Exception {
        Set<Integer> ids = new HashSet<>();
        Map<Integer, String> typeOwners = new HashMap<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            Integer classType = null;
            for (Field field : type.getDeclaredFields()) {
                // Fields must be static ints; any other field makes getInt throw, which fails the
                // test.
                int id = field.getInt(null);
                // For 0x7f020001 this yields 0x02.
                int typeByte = (id >> 16) & 0xff;
                String name = type.getSimpleName() + "." + field.getName();
                assertEquals(name, 0x7f, id >>> 24);
                // The first field fixes the class's type byte; put returns any earlier owner, so
                // two classes that share a byte fail.
                if (classType == null) {
                    classType = typeByte;
                    String owner = typeOwners.put(typeByte, type.getSimpleName());
                    assertNull(name + " shares its type byte with " + owner, owner);
                }
                assertEquals(name, (int) classType, typeByte);
                assertTrue(name + " repeats an id", ids.add(id));
            }
        }
        // Only classes with at least one field enter the map, so this requires exactly eight such
        // classes.
        assertEquals(8, typeOwners.size());
    }
}
