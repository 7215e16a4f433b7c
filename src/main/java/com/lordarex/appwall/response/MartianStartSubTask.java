package com.lordarex.appwall.response;

/**
 * The server's answer to starting the current subtask of an appwall task; its arrival is what
 * counts.
 */
public class MartianStartSubTask {
}
