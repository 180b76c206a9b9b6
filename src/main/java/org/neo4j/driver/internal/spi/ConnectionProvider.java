package org.neo4j.driver.internal.spi;

import java.util.concurrent.CompletionStage;

import org.neo4j.driver.v1.AccessMode;

/**
 * Provides {@link Connection} objects to the rest of the driver.
 */
public interface ConnectionProvider
{
    /**
     * Acquires {@link Connection valid and routed connection} towards the server determined by the given mode.
     *
     * @param mode new connection described as {@link AccessMode}.
     * @return a {@link CompletionStage} completed with the connection.
     * Never returns {@code null}.
     */
    CompletionStage<Connection> acquireConnection( AccessMode mode );

    /**
     * Verifies connectivity toward the remote server.
     *
     * @return a {@link CompletionStage} completed successfully if the connectivity info could be determined successfully or completed with error.
     * Never returns {@code null}.
     */
    CompletionStage<Void> verifyConnectivity();

    /**
     * Closes this provider and releases all acquired system resources.
     *
     * @return a {@link CompletionStage} completed successfully if the provider was closed and all resources were released successfully.
     * Never returns {@code null}.
     */
    CompletionStage<Void> close();
}
