/*
 * Runtime-retained annotation with no @Target, pairing a required FabAcaoAcessoRestritoExemplo
 * action with a blocked-by-default flag readable through reflection.
 */
package com.garlavel.Casa_Nova.ColetorDeDados.regras_de_negocio_e_controller.MODULOS.demonstracao_acesso_restrito;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention( RetentionPolicy.RUNTIME)
public @interface InfoAcaoAcessoRestritoExemplo  {

    boolean padraoBloqueado() default true;

    FabAcaoAcessoRestritoExemplo acao();

}
