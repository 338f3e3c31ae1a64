package com.sylelix.common.util;

import com.sylelix.common.exception.NException;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Object related utility methods.
 */
public final class NObjectUtil
{
    /**
     * Regular expressions for JDK-internal packages. Objects from these packages are printed with
     * toString instead of being walked field by field.
     */
    private static final Set<String> commonPackages;
    
    static
    {
        commonPackages = new HashSet<String>();
        commonPackages.add("java\\..*");
        commonPackages.add("javax\\..*");
        commonPackages.add("sun\\..*");
    }

    private NObjectUtil()
    {
    }

    /**
     * Checks if given values are the same with <tt>null</tt> allowance.
     * 
     * @param first value to check
     * @param second value to check
     * @return <tt>true</tt> if both values are <tt>null</tt> or when
     *         <code>first.equals(second)</code> is <tt>true</tt>
     */
    public static boolean equalsNullable(Object first, Object second)
    {
        // Both null gives true. Exactly one null gives false before equals is called, so there is
        // no NullPointerException.
        return ((first == null && second == null)
                || (first != null && second != null)) && (first == second || first.equals(second));
    }

    /**
     * Builds string representation of complex object by recursively dumping each
     * value and object.
     * 
     * @param object value to dump
     * @return object string representation
     * 
     * @see #dumpObject(Object, String, StringBuffer, Set, int)
     */
    public static String toString(Object object)
    {
        return toString(object, null);
    }

    /**
     * Builds string representation of complex object by recursively dumping each
     * value and object.
     * 
     * @param object
     *            value to dump
     * @param name
     *            name of object
     * @return object string representation
     * 
     * @see #dumpObject(Object, String, StringBuffer, Set, int)
     */
    public static String toString(Object object, String name)
    {
        StringBuffer result = new StringBuffer();
        // Tracked by identity, so equal but distinct objects are both dumped and hashCode is never
        // called on the dumped objects.
        Set<Object> pathSet = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
        
        try
        {
            // Throwables are wrapped by NException.createSimple, including reflection failures
            // from inaccessible fields.
            dumpObject(object, name == null ? "TREETOP" : name, result, pathSet, 0);
        }
        catch (Throwable e)
        {
            throw NException.createSimple(e);
        }
        return result.toString();
    }
    
    private static void dumpNameEnd(Object object, StringBuffer result, int indentationLevel, boolean withComa)
    {
        dumpNameEnd(object, result, indentationLevel, withComa, false);
    }
    private static void dumpNameEnd(Object object, StringBuffer result, int indentationLevel, boolean withComa, boolean withIndent)
    {
        result.append(((withIndent ?  indent(indentationLevel) : "") + ")" + (withComa ? "," : "") + "\n"));
    }

    /**
     * Dumps object name besides its type.
     * 
     * @param object object to process
     * @param name object's name
     * @param result appended object's string representation
     * @param indentationLevel indentation level
     */
    private static void dumpNameStart(Object object, String name, StringBuffer result, int indentationLevel)
    {
        String braces = "";
        if (object.getClass().isArray())
        {
            // Find inner component type
            Class componentType = object.getClass().getComponentType();
            
            braces = "[]";
            while (componentType != null && componentType.isArray())
            {
                braces += "[]";
                componentType = componentType.getComponentType();
            }
        }
        
        // The type name ends with the class hashCode, so two dumps of the same object from
        // different JVM runs differ.
        result.append(indent(indentationLevel) + (name == null ? "<NONE>" : name) + braces + "<"
                + stripPackageName(object.getClass()) + ">=(");
    }

    private static String indent(int indentationLevel)
    {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < indentationLevel; i++)
        {
            sb.append("\t");
        }
        return sb.toString();
    }

    /**
     * Recursively dumps object. A placeholder is written instead of the
     * object name if <tt>null</tt> is given.
     * 
     * @param value object to dump
     * @param name object name, a placeholder is used if <tt>null</tt>
     * @param result appended object's string representation
     * @param path set of processed objects
     * @param indentationLevel indentation level
     * 
     * @throws IllegalArgumentException
     * @throws IllegalAccessException
     */
    private static void dumpObject(Object value, String name, StringBuffer result,
                                   Set<Object> path, int indentationLevel) throws IllegalArgumentException,
            IllegalAccessException
    {
        dumpObject(value, name, result, path, indentationLevel, true);
    }
    private static void dumpObject(Object value, String name, StringBuffer result,
            Set<Object> path, int indentationLevel, boolean withComa) throws IllegalArgumentException,
            IllegalAccessException
    {
        if (value == null)
        {
            result.append(indent(indentationLevel) + (name == null ? "<UNKNOWN>" : name) + "=(null)\n");
            return;
        }

        dumpNameStart(value, name, result, indentationLevel);

        // This never matches, because an Object reference is never a primitive class. Wrapped
        // primitives are printed by the toString branch instead.
        if (value.getClass().isPrimitive())
        {
            result.append(value);
        }

        // Breaks cycles. path is never cleared, so an object seen a second time anywhere in the
        // walk is printed as <backref>, not only on the current path.
        if (path.contains(value))
        {
            result.append("<backref>");
            dumpNameEnd(value, result, indentationLevel, withComa);
            return;
        }

        // Arrays are not tracked as processed objects
        if (!value.getClass().isArray() && isDumpAllowed(value.getClass().getPackage().getName()))
        {
            path.add(value);
        }

        if (value.getClass().isArray())
        {
            dumpArray(value, name, result, path, indentationLevel + 1);
        }
        else if (Collection.class.isAssignableFrom(value.getClass()))
        {
            Collection dumpCol = (Collection) value;

            dumpCollection(dumpCol, name, result, path, indentationLevel + 1);
        }
        else if (Map.class.isAssignableFrom(value.getClass()))
        {
            Map dumpMap = (Map) value;

            dumpMap(dumpMap, name, result, path, indentationLevel + 1);
        }
        else if (Enum.class.isAssignableFrom(value.getClass()))
        {
            result.append(value.toString());
        }
        // custom class, let's handle it
        else if (isDumpAllowed(value.getClass().getPackage().getName()))
        {
            Field[] fields = findAllFields(value.getClass());

            if (fields.length > 0)
            {
                result.append("\n");
            }

            for (int i = 0; i < fields.length; i++)
            {
                // This can fail for fields of modules that are not opened to this code; toString
                // then rethrows the failure.
                fields[i].setAccessible(true);

                Object nestedObject = fields[i].get(value);
                dumpObject(nestedObject, fields[i].getName(), result, path, indentationLevel + 1);
            }

            result.append(indent(indentationLevel));
        }
        else
        {
            result.append(value.toString());
        }

        dumpNameEnd(value, result, indentationLevel, withComa);
    }

    private static Field[] findAllFields(Class<? extends Object> clazz)
    {
        List<Field> fields = new LinkedList<Field>();

        addSuitableFields(fields, clazz.getDeclaredFields());
        
        Class superClazz = clazz.getSuperclass();
        
        // Fields are collected up the superclass chain until the first JDK class, so Object and
        // other java.* base fields are left out.
        while (superClazz != null && isDumpAllowed(superClazz.getPackage().getName()))
        {
            Field[] superFields = superClazz.getDeclaredFields();
            
            addSuitableFields(fields, superFields);

            superClazz = superClazz.getSuperclass();
        }

        return fields.toArray(new Field[] {});
    }

    // Skips constants (static final fields)
    private static void addSuitableFields(List<Field> fields, Field[] fs)
    {
        for (Field f : fs)
        {
            // Only fields that are both static and final are skipped. Other static fields are
            // dumped for every instance.
            if (!Modifier.isStatic(f.getModifiers()) || !Modifier.isFinal(f.getModifiers()))
            {
                fields.add(f);
            }
        }
    }

    /**
     * Dumps all map's keys and values.
     * 
     * @param value map to process
     * @param name map's name
     * @param result appended map's string representation
     * @param path set of processed objects
     * @param indentationLevel indentation level
     * 
     * @throws IllegalArgumentException
     * @throws IllegalAccessException
     */
    @SuppressWarnings("unchecked")
    private static void dumpMap(Map value, String name, StringBuffer result, Set<Object> path,
                                int indentationLevel) throws IllegalArgumentException,
            IllegalAccessException
    {
        if (value.size() == 0)
        {
            result.append("{}");
            return;
        }
        
        result.append("{\n");
        
        // Keys are written without a trailing comma, because "=" and the value follow on the next
        // lines.
        for (Map.Entry entry : (Set<Map.Entry>) value.entrySet())
        {
            dumpObject(entry.getKey(), null, result, path, indentationLevel, false);
            result.append(indent(indentationLevel + 1) + "=\n");
            dumpObject(entry.getValue(), null, result, path, indentationLevel);
        }

        // The closing brace is indented one level less, which lines it up with the opening name
        // line.
        result.append(indent(indentationLevel - 1) + "}");
    }

    /**
     * Dumps all collection's elements.
     * 
     * @param value collection to process
     * @param name collection's name
     * @param result appended collection's string representation
     * @param path set of processed objects
     * @param indentationLevel indentation level
     * 
     * @throws IllegalArgumentException
     * @throws IllegalAccessException
     */
    @SuppressWarnings("rawtypes")
    private static void dumpCollection(Collection value, String name, StringBuffer result,
                                       Set<Object> path, int indentationLevel)
            throws IllegalArgumentException,
            IllegalAccessException
    {
        if (value.size() == 0)
        {
            result.append("{}");
            return;
        }
        
        result.append("{\n");

        for (Object e : value)
        {
            dumpObject(e, null, result, path, indentationLevel);
        }

        result.append(indent(indentationLevel - 1) + "}");
    }

    /**
     * Dumps array elements.
     * 
     * @param value array to process
     * @param name array's name
     * @param result appended array's string representation
     * @param path set of processed objects
     * @param indentationLevel indentation level
     * 
     * @throws IllegalArgumentException
     * @throws IllegalAccessException
     * @throws ArrayIndexOutOfBoundsException
     */
    private static void dumpArray(Object value, String name, StringBuffer result, Set<Object> path,
                                  int indentationLevel) throws ArrayIndexOutOfBoundsException,
            IllegalArgumentException, IllegalAccessException
    {
        int length = Array.getLength(value);

        if (length == 0)
        {
            result.append("[]");
            return;
        }
        
        result.append("[\n");

        for (int i = 0; i < length; i++)
        {
            dumpObject(Array.get(value, i), name + "[" + i + "]", result, path, indentationLevel);
        }

        result.append(indent(indentationLevel - 1) + "]");
    }
    
    /**
     * A class in the default package has an empty package name, which matches no pattern and is
     * therefore walked.
     */
    private static boolean isDumpAllowed(String packageName)
    {
        for (String commonPackage : commonPackages)
        {
            if (packageName.matches(commonPackage))
            {
                return false;
            }
        }
        return true;
    }
    
    public static String stripPackageName(Class clazz)
    {
        // Takes the simple name after the last dot and shows nested classes with dots: a$B becomes
        // a.B.
        return clazz.getName().replaceAll(".*\\.", "").replace('$', '.') + "@" + clazz.hashCode();
    }
    
    public static boolean trueIfNull(Boolean value)
    {
        if (value == null)
        {
            return true;
        }
        else
        {
            return value;
        }
    }

    public static boolean falseIfNull(Boolean value)
    {
        if (value == null)
        {
            return false;
        }
        else
        {
            return value;
        }
    }
    
    public static String emptyIfNull(String value)
    {
        return value == null ? "" : value;
    }

    @SuppressWarnings("unchecked")
    public static <T> T uncheckedCast(Object source)
    {
        return (T) source;
    }

}
