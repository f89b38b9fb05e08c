/*
 * Modes read by the pull-to-refresh views; DISABLED makes them answer no pull.
 */
package com.briravia.wp8launcher.view;

/**
 * Which pulls a pull-to-refresh view answers.
 */
public enum PullMode {
    DISABLED, BOTH, PULL_DOWN_TO_REFRESH
}
