/*
 * OperationTask calls beginSection before its block and endSection after it, in pairs.
 */
package work;

/**
 * Marks the start and end of a traced section of work.
 */
public interface OperationTracer {
    void beginSection(String label);

    void endSection();
}
