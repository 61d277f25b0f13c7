/*
 * Holds two fixed version-control server locations, one for source code and one for releases.
 */
package com.garlavel.Casa_Nova.ColetorDeDados.model.config;

public class VariaveisColetorDeDados {

    public final static String DIRETORIO_SERVIDOR_SVN_SOURCE = "http://192.168.0.250:8000/usvn/svn";
    public final static String DIRETORIO_SERVIDOR_SVN_RELEASE = "https://subversion.assembla.com/svn";

}
