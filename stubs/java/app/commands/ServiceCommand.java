package app.commands;

/**
 * Stand-in for the V2Ray library's service commands, sent as V2RAY_SERVICE_COMMAND_EXTRA. The
 * receivers switch on the ordinal, so the order must stay as it is.
 */
public enum ServiceCommand {
    START_SERVICE,
    STOP_SERVICE,
    MEASURE_DELAY
}
