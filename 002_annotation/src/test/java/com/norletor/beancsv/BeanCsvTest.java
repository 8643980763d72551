/*
 * Checks BeanCsv.parseBeans on in-memory CSV text. It covers the column order given by orderKey,
 * header skipping, the handling of empty fields per type, and a field without CsvColumn.
 */
package com.norletor.beancsv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import au.com.bytecode.opencsv.CSVReader;
import com.norletor.annotation.CsvColumn;

import java.io.IOException;
import java.io.StringReader;
import java.util.Date;
import java.util.List;

import org.junit.Test;

public class BeanCsvTest {

    public static class Row {
        /**
         * The keys sort as A, AB, AC, AD. That gives the column order id, name, vtime, day, which
         * differs from the declaration order.
         */
        @CsvColumn(name = "ID", orderKey = "A")
        private String id;
        @CsvColumn(name = "VTIME", orderKey = "AC")
        private Long vtime;
        @CsvColumn(name = "NAME", orderKey = "AB")
        private String name;
        @CsvColumn(name = "DAY", orderKey = "AD", format = "yyyy-MM-dd")
        private Date day;
        /**
         * Has no CsvColumn, so it takes no column and keeps its default of null.
         */
        private String notInCsv;
    }

    private static List<Row> parse(String csv, boolean hasHeader) throws IOException {
        return BeanCsv.parseBeans(new CSVReader(new StringReader(csv)), Row.class, hasHeader);
    }

    @Test
    public void columnsFollowOrderKeyAndHeaderIsSkipped() throws IOException {
        // The semicolon in "a;b" is ordinary text inside one field. The row "2,,," gives four
        // empty fields.
        List<Row> rows = parse("ID,NAME,VTIME,DAY\n1,a;b,1500,1970-01-02\n2,,,\n", true);
        assertEquals(2, rows.size());
        assertEquals("1", rows.get(0).id);
        assertEquals("a;b", rows.get(0).name);
        assertEquals(Long.valueOf(1500), rows.get(0).vtime);
        // Both the parse and this format use the default zone, so comparing the formatted text
        // holds on any machine.
        assertEquals("1970-01-02", new java.text.SimpleDateFormat("yyyy-MM-dd").format(rows.get(0).day));
        assertNull(rows.get(0).notInCsv);
        // an empty field: text stays empty, a number or date is null
        assertEquals("", rows.get(1).name);
        assertNull(rows.get(1).vtime);
        assertNull(rows.get(1).day);
    }

    @Test
    public void withoutHeaderTheFirstRowIsData() throws IOException {
        // Without a header, both lines become beans. Each has three columns, which fill id, name
        // and vtime and leave day unset.
        assertEquals(2, parse("1,x,5\n2,y,6\n", false).size());
    }
}
