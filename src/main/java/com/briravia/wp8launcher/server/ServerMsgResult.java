/*
 * A plain holder that ServerMsgLoader fills from the JSON fields. data is created with the object
 * and is never replaced.
 */
package com.briravia.wp8launcher.server;

/**
 * The server's answer to the message request: {"success":true,"msg":"..."}.
 */
public class ServerMsgResult {
    public final Data data = new Data();

    public static class Data {
        public boolean success;
        public String msg;
    }
}
