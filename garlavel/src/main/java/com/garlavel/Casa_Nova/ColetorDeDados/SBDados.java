/*
 * Declares an empty public class with no fields or methods.
 */
package com.garlavel.Casa_Nova.ColetorDeDados;

public class SBDados {

}
