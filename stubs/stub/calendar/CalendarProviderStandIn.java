// Stand-in for the device's calendar provider (authority com.android.calendar, CalendarContract):
// keeps the events and reminders it is given, per table, under ids counted from 1, and deletes
// them by id. Registered wherever the app runs under Robolectric.
package stub.calendar;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class CalendarProviderStandIn extends ContentProvider {

    public static final String AUTHORITY = "com.android.calendar";

    private final Map<String, Map<Long, ContentValues>> tables = new TreeMap<>();
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    private Map<Long, ContentValues> table(Uri uri) {
        return tables.computeIfAbsent(uri.getPathSegments().get(0), k -> new LinkedHashMap<>());
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        long id = nextId++;
        table(uri).put(id, new ContentValues(values));
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        // A delete without a row id removes nothing here, whereas the device provider deletes by
        // selection.
        if (uri.getPathSegments().size() < 2) {
            return 0;
        }
        return table(uri).remove(ContentUris.parseId(uri)) == null ? 0 : 1;
    }

    /** Rows of the table (or the one row of table/id) with their _id and every value given. */
    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Projection, selection and sort order are ignored here, whereas the device provider
        // applies them.
        Map<Long, ContentValues> table = table(uri);
        List<Long> ids = new ArrayList<>(table.keySet());
        if (uri.getPathSegments().size() >= 2) {
            ids.retainAll(List.of(ContentUris.parseId(uri)));
        }
        List<String> columns = new ArrayList<>(List.of("_id"));
        for (ContentValues values : table.values()) {
            for (String key : values.keySet()) {
                if (!columns.contains(key)) {
                    columns.add(key);
                }
            }
        }
        MatrixCursor cursor = new MatrixCursor(columns.toArray(new String[0]));
        for (Long id : ids) {
            Object[] row = new Object[columns.size()];
            row[0] = id;
            for (int i = 1; i < row.length; i++) {
                row[i] = table.get(id).get(columns.get(i));
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // This changes nothing and reports zero rows, whereas the device provider updates matching
        // rows.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
