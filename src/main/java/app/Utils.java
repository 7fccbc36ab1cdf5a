package app;

/** The same class as DirectoryCleaner, under the name Utils. */
public class Utils extends DirectoryCleaner {}
