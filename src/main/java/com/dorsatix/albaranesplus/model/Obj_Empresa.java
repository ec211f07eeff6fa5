/*
 * Serializable supplier record passed as the empresa extra: contact data, worker name, two image
 * paths and clause text, each fixed in the constructor and returned by a getter.
 */
package com.dorsatix.albaranesplus.model;

import java.io.Serializable;

/**
 * El proveedor. Logotipo y publicidad son rutas de ficheros de imagen, y pueden ser null o vacías.
 */
public class Obj_Empresa implements Serializable {
    private final String nombre;
    private final String cif;
    private final String direccion;
    private final String telefono;
    private final String email;
    private final String trabajador;
    /**
     * GeneraPdf_ORIGINALTest gives null here with an empty publicidad and expects no images in the
     * PDF; real JPEG paths for both count toward its three images.
     */
    private final String logotipo;
    private final String publicidad;
    /**
     * Printed in the PDF; the test with prices looks for this text.
     */
    private final String clausulas;

    public Obj_Empresa(String nombre, String cif, String direccion, String telefono, String email,
                       String trabajador, String logotipo, String publicidad, String clausulas) {
        this.nombre = nombre;
        this.cif = cif;
        this.direccion = direccion;
        this.telefono = telefono;
        this.email = email;
        this.trabajador = trabajador;
        this.logotipo = logotipo;
        this.publicidad = publicidad;
        this.clausulas = clausulas;
    }

    public String getNombre() { return nombre; }
    public String getCif() { return cif; }
    public String getDireccion() { return direccion; }
    public String getTelefono() { return telefono; }
    public String getEmail() { return email; }
    public String getTrabajador() { return trabajador; }
    public String getLogotipo() { return logotipo; }
    public String getPublicidad() { return publicidad; }
    public String getClausulas() { return clausulas; }
}
