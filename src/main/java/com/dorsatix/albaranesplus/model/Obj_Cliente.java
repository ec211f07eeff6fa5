/*
 * Serializable customer record of name, address, phone, email and tax id, fixed in the constructor
 * and read by getters; MainActivity takes it from the cliente extra and hands it to the PDF
 * generator.
 */
package com.dorsatix.albaranesplus.model;

import java.io.Serializable;

public class Obj_Cliente implements Serializable {
    private final String nombre;
    private final String direccion;
    private final String telefono;
    private final String email;
    private final String cif;

    public Obj_Cliente(String nombre, String direccion, String telefono, String email, String cif) {
        this.nombre = nombre;
        this.direccion = direccion;
        this.telefono = telefono;
        this.email = email;
        this.cif = cif;
    }

    public String getNombre() { return nombre; }
    public String getDireccion() { return direccion; }
    public String getTelefono() { return telefono; }
    public String getEmail() { return email; }
    public String getCif() { return cif; }
}
