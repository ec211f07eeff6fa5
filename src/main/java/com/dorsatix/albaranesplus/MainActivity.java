/*
 * Starts Google sign-in, shows one TextView and, only when the launching Intent has an albaran
 * extra, builds a PDF from the serialized extras and shows the path the generator returns.
 */
package com.dorsatix.albaranesplus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.dorsatix.albaranesplus.GoogleDrive.GoogleValidateServiceHelper;
import com.dorsatix.albaranesplus.PDF.GeneraPdf_ORIGINAL;
import com.dorsatix.albaranesplus.model.Obj_Albaran;
import com.dorsatix.albaranesplus.model.Obj_Cliente;
import com.dorsatix.albaranesplus.model.Obj_Configuracion;
import com.dorsatix.albaranesplus.model.Obj_Empresa;
import com.dorsatix.albaranesplus.model.Obj_Linea;
import com.itextpdf.text.Image;

import java.util.ArrayList;

/**
 * Inicia la sesión de Google y, si el Intent trae un albarán, genera su PDF y muestra su ruta.
 * Extras: cliente, empresa, albaran, lineas, observaciones, configuracion y, opcional, firma
 * (ruta de una imagen).
 */
public class MainActivity extends Activity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper is built with this activity before the static initialiser runs;
        // MainActivityTest expects the static mGoogleSignInClient to be set afterwards.
        new GoogleValidateServiceHelper(this);
        GoogleValidateServiceHelper.InicializaAuthGoogle();

        TextView texto = new TextView(this);
        setContentView(texto);

        Intent intent = getIntent();
        // Without albaran the screen stays blank and no PDF is made.
        if (!intent.hasExtra("albaran")) {
            return;
        }
        Image firma = null;
        String rutaFirma = intent.getStringExtra("firma");
        if (rutaFirma != null) {
            try {
                firma = Image.getInstance(rutaFirma);
            } catch (Exception e) {
                Log.e("MainActivity", "Firma no legible: " + rutaFirma, e);
            }
        }
        // A missing extra arrives as null from getSerializableExtra; the lineas cast is the
        // unchecked one the annotation covers.
        GeneraPdf_ORIGINAL pdf = new GeneraPdf_ORIGINAL(
                (Obj_Cliente) intent.getSerializableExtra("cliente"),
                (Obj_Empresa) intent.getSerializableExtra("empresa"),
                (Obj_Albaran) intent.getSerializableExtra("albaran"),
                (ArrayList<Obj_Linea>) intent.getSerializableExtra("lineas"),
                firma,
                intent.getStringExtra("observaciones"),
                (Obj_Configuracion) intent.getSerializableExtra("configuracion"),
                this);
        texto.setText(pdf.generaFicheroPdf());
    }
}
