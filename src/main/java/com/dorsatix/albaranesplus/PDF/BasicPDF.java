package com.dorsatix.albaranesplus.PDF;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dorsatix.albaranesplus.DAO.ActuacionDAO;
import com.dorsatix.albaranesplus.model.Obj_Albaran;
import com.dorsatix.albaranesplus.model.Obj_Cliente;
import com.dorsatix.albaranesplus.model.Obj_Configuracion;
import com.dorsatix.albaranesplus.model.Obj_Empresa;
import com.dorsatix.albaranesplus.model.Obj_Linea;
import com.itextpdf.text.Image;

import java.util.ArrayList;

public abstract class BasicPDF {

    /*
     * variable delContext tiene la referencia al CONTEXTO
     */
    protected Context myContext;

    /*
     * Campos comunes
     */

    /*
     * Cadenas comunes
     */
    protected  float totalAlbaran;
    /**
     * Client fields start as null while provider fields start empty, so code reading them must
     * handle both.
     */
    protected String uri_pdf=null;
    protected String nombre=null;
    protected String email=null;
    protected String direccion=null;
    protected String telefono=null;
    protected String cifCliente=null;
    protected String emailProveedor="";
    protected String nombreProveedor="";
    protected String telefonoProveedor="";
    protected String direccionProveedor="";
    protected String cifProveedor="";
    protected String trabajadorProveedor="";
    protected String moneda="";
    protected String observaciones="";

    /*
     * Objetos comunes
     */
    protected Obj_Cliente oCliente;
    protected Obj_Empresa oProveedor;
    protected Obj_Albaran oAlbaran;
    protected ArrayList<Obj_Linea> vLinea;
    protected Image FirmaAlbaran;
    protected Integer verDatosEconomicos;
    ActuacionDAO oActDAO;
    protected Obj_Configuracion oConf;


    /** Constructor del CLASE con sus parametros de entrada
     * @param oClCli Objerto con los datos del cliente
     * @param oPro Objerto con los datos del proveedor
     * @param oAlb Objerto con los datos del albarán
     * @param vlin Array con las líneas que contiene el albarán
     * @param FirmaA firma del albarán
     * @param Observaciones campo observaciones del albarán
     * @param oConf Objerto con la configuración del usuario
     * @param c Contexto necesario para utilizar los métodos CONTEXTO
     *
     */
    public BasicPDF( Obj_Cliente oClCli,
                     Obj_Empresa oPro,
                     Obj_Albaran oAlb,
                     ArrayList<Obj_Linea> vlin,
                     Image FirmaA,
                     String Observaciones,
                     Obj_Configuracion oConf,
                     Context c) {



        //Almacenamos el contexto
        this.myContext       = c;
        //Asignamos los valores recibidos a las variables globales de clase
        this.oCliente        = oClCli;
        this.oProveedor      = oPro;
        this.oAlbaran        = oAlb;
        this.vLinea          = vlin;
        this.FirmaAlbaran    = FirmaA;
        this.observaciones   = Observaciones;
        // Must follow the assignment of myContext, since the DAO is built from it.
        this.oActDAO         =  new ActuacionDAO(myContext);
        this.oConf           = oConf;
        this.verDatosEconomicos = oConf.getVerDatosEconomicos();
        this.moneda          = oConf.getMoneda();
    }

    public abstract String generaFicheroPdf();

    public Bitmap getPreview(String sUriPhoto, int targetedSize, boolean applyCorrection) {
        //Obtenemos las dimensiones originales de la imagen
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Reads only the dimensions without allocating pixels. For an unreadable file they are -1,
        // so the multiplier stays 1 and the second decode returns null.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(sUriPhoto,bounds);

        // Comprobamos en qué medida tenemos que reducir la imagen para no superar
        //el tamaño especificado
        float multiplier = 1F;
        if (bounds.outWidth > targetedSize || bounds.outHeight >targetedSize ) {
            float mult1 = (float)bounds.outWidth  /(float)targetedSize;
            float mult2 = (float)bounds.outHeight /(float)targetedSize;
            multiplier = Math.max(mult1, mult2);
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // The cast truncates and the decoder rounds down to a power of two, so the result can
        // exceed targetedSize. For example, 4000x3000 with 1000 gives 4 and decodes to 1000x750,
        // while 3000x1000 gives 3, used as 2, and decodes to 1500x500.
        options.inSampleSize = (int) multiplier;
        return BitmapFactory.decodeFile(sUriPhoto,options);
    }

    protected String gStr( int id ) {
        // Throws Resources.NotFoundException if id is not a string resource.
        return myContext.getResources().getString(id);
    }
}
