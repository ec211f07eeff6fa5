/*
 * Robolectric tests of MainActivity: one seeds an action row, launches with a full albaran and
 * checks the path shown, the file size and the sign-in client; the other launches with no extras
 * and checks that Google sign-out returns true.
 */
package com.dorsatix.albaranesplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorsatix.albaranesplus.GoogleDrive.GoogleValidateServiceHelper;
import com.dorsatix.albaranesplus.model.Obj_Albaran;
import com.dorsatix.albaranesplus.model.Obj_Cliente;
import com.dorsatix.albaranesplus.model.Obj_Configuracion;
import com.dorsatix.albaranesplus.model.Obj_Empresa;
import com.dorsatix.albaranesplus.model.Obj_Linea;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void arrancaConUnAlbaranYGeneraSuPdf() {
        ContentValues cv = new ContentValues();
        // Id 7 is the idActuacion of the single line below, so that line has a matching row.
        cv.put("id", 7);
        cv.put("tipo", "Revisión");
        AlbaranesSQLiteHelper helper = new AlbaranesSQLiteHelper(RuntimeEnvironment.getApplication());
        helper.getWritableDatabase().insert("actuaciones", null, cv);
        helper.close();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("cliente", new Obj_Cliente("Juan", "Calle 1", "600", "j@c.es", "1Z"))
                .putExtra("empresa", new Obj_Empresa("Reformas SL", "B1", "Av. 5", "911", "i@r.es",
                        "Ana", null, null, "Garantía"))
                .putExtra("albaran", new Obj_Albaran("77", new Date(), null, null))
                .putExtra("lineas", new ArrayList<>(Collections.singletonList(new Obj_Linea(7, 1f, 30f))))
                .putExtra("observaciones", "Todo correcto")
                .putExtra("configuracion", new Obj_Configuracion(1, "EUR"));

        // setup() runs onCreate, so the PDF exists before the assertions.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        // The TextView set as content view is the only child of android.R.id.content.
        String ruta = ((TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0))
                .getText().toString();
        // Expected path is the working folder, a separator, the albaran number and .pdf, such as
        // AlbaranesPlus/77.pdf.
        assertEquals(AlbaranesSQLiteHelper.getFullWorkingFolder() + File.separator + "77.pdf", ruta);
        assertTrue(new File(ruta).length() > 0);
        assertNotNull(GoogleValidateServiceHelper.mGoogleSignInClient);
    }

    @Test
    public void cierraLaSesionDeGoogle() {
        // No albaran extra, so onCreate only initialises Google before returning.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(GoogleValidateServiceHelper.CerrarSesionGoogle(GoogleValidateServiceHelper.mGoogleSignInClient));
    }
}
