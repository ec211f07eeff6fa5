/*
 * Reads the type text of one actuaciones row by id, through a helper owned by this DAO, and wraps
 * it in an Obj_Actuacion.
 */
package com.dorsatix.albaranesplus.DAO;

import android.content.Context;
import android.database.Cursor;

import com.dorsatix.albaranesplus.AlbaranesSQLiteHelper;
import com.dorsatix.albaranesplus.model.Obj_Actuacion;

public class ActuacionDAO {
    private final AlbaranesSQLiteHelper dbHelper;

    public ActuacionDAO(Context context) {
        dbHelper = new AlbaranesSQLiteHelper(context);
    }

    /** La actuación con ese id, o null si no existe. */
    public Obj_Actuacion getById(int id) {
        // The id goes in as a bound argument; with no matching row moveToFirst is false, giving
        // null, and finally closes the cursor even when reading throws.
        Cursor c = dbHelper.getReadableDatabase().rawQuery(
                "SELECT tipo FROM actuaciones WHERE id = ?", new String[]{String.valueOf(id)});
        try {
            return c.moveToFirst() ? new Obj_Actuacion(c.getString(0)) : null;
        } finally {
            c.close();
        }
    }
}
