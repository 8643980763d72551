/*
 * Maps CSV rows onto new instances of a bean class by reflection. parseBeans collects the fields
 * marked with CsvColumn and sorts them by orderKey. It then assigns column i of each row to the
 * i-th sorted field, through convert, which turns the text into that field's Java type. Column
 * names in a header row are never matched to fields; only the position after sorting decides which
 * column fills which field.
 */
package com.norletor.beancsv;

import au.com.bytecode.opencsv.CSVReader;
import com.norletor.annotation.CsvColumn;

import java.io.IOException;
import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * CSV行转换为Bean：列的顺序由 CsvColumn 的 orderKey 排序决定（未设置时按字段名）
 */
public class BeanCsv {

    /**
     * @param reader    CSV读取器
     * @param clazz     Bean类型
     * @param hasHeader 第一行是否为列名（为true时跳过）
     */
    public static <T> List<T> parseBeans(CSVReader reader, Class<T> clazz, boolean hasHeader) throws IOException {
        List<Field> fields = new ArrayList<Field>();
        // Only fields declared on clazz itself are read, so annotated fields of a superclass are
        // never filled.
        for (Field field : clazz.getDeclaredFields()) {
            if (field.isAnnotationPresent(CsvColumn.class)) {
                // Lets field.set write private fields, such as those of the test's Row class.
                field.setAccessible(true);
                fields.add(field);
            }
        }
        // getDeclaredFields gives fields in no fixed order, so this sort is what fixes the column
        // mapping. Keys compare as text: "A" < "AB" < "AC" < "AD", so fields keyed that way take
        // columns 0, 1, 2, 3.
        fields.sort(Comparator.comparing(BeanCsv::orderKey));
        List<T> beans = new ArrayList<T>();
        String[] row;
        boolean first = true;
        while ((row = reader.readNext()) != null) {
            // Skips only the very first row read; every later row counts as data, even when
            // hasHeader is false.
            if (first && hasHeader) {
                first = false;
                continue;
            }
            first = false;
            try {
                // Needs a no-argument constructor that can be reached; otherwise the reflective
                // failure becomes the IOException below.
                T bean = clazz.newInstance();
                // A short row leaves its remaining fields at their defaults, and a long row's
                // extra columns are ignored. For example, "1,x,5" fills three fields and leaves a
                // fourth untouched.
                for (int i = 0; i < fields.size() && i < row.length; i++) {
                    Field field = fields.get(i);
                    field.set(bean, convert(row[i], field));
                }
                beans.add(bean);
            } catch (ReflectiveOperationException | ParseException e) {
                // Only reflection and date-parse failures are wrapped. A NumberFormatException
                // from the number parsing, or the unsupported-type IllegalArgumentException,
                // leaves this method unwrapped.
                throw new IOException("Cannot read row " + String.join(",", row) + " into " + clazz.getName(), e);
            }
        }
        return beans;
    }

    private static String orderKey(Field field) {
        String orderKey = field.getAnnotation(CsvColumn.class).orderKey();
        // The literal "fieldName" stands for the field's own name, which then sorts in one
        // sequence with the explicit keys.
        return "fieldName".equals(orderKey) ? field.getName() : orderKey;
    }

    /**
     * 空字段：String保持空串，其它类型为null；format 为日期字段的格式
     */
    private static Object convert(String value, Field field) throws ParseException {
        Class<?> type = field.getType();
        // Text fields take the raw value, untrimmed, so an empty column stays "" rather than null.
        if (type == String.class) {
            return value;
        }
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        // Numbers and dates are parsed from trimmed text, so " 15 " becomes 15.
        value = value.trim();
        if (type == Long.class || type == long.class) {
            return Long.valueOf(value);
        }
        if (type == Integer.class || type == int.class) {
            return Integer.valueOf(value);
        }
        if (type == Double.class || type == double.class) {
            return Double.valueOf(value);
        }
        if (type == java.util.Date.class) {
            // A new formatter is built for each value from the field's format pattern, and it
            // parses in the default time zone.
            return new SimpleDateFormat(field.getAnnotation(CsvColumn.class).format()).parse(value);
        }
        throw new IllegalArgumentException("Unsupported field type " + type.getName() + " of " + field.getName());
    }
}
