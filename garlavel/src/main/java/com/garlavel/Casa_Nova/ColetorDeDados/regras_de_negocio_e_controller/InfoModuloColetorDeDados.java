/*
 * Runtime-retained annotation for class, interface and enum declarations that ties each annotated
 * type to one FabModulosIProjetoTesteI value through its required modulo element.
 */
package com.garlavel.Casa_Nova.ColetorDeDados.regras_de_negocio_e_controller;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)

public @interface InfoModuloColetorDeDados {

    FabModulosIProjetoTesteI modulo();

}
