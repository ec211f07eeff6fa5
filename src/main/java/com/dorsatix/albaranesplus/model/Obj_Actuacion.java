/*
 * Immutable holder for the type text that ActuacionDAO reads from one actuaciones row.
 */
package com.dorsatix.albaranesplus.model;

public class Obj_Actuacion {
    private final String tipo;

    public Obj_Actuacion(String tipo) {
        this.tipo = tipo;
    }

    public String getTipo() { return tipo; }
}
