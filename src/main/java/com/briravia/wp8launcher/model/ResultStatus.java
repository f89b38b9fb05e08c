/*
 * Holds the server's status code, 0 until parsed. Its meaning depends on the result object that
 * holds it.
 */
package com.briravia.wp8launcher.model;

/**
 * The outcome code of a server's answer.
 */
public class ResultStatus {
    public int code;
}
