/*
 * Scalar values print as their literal string, passed to maybeWithType with the format's
 * includeType flag.
 */
package org.neo4j.driver.internal.value;

public abstract class ScalarValueAdapter extends ValueAdapter
{
    public abstract String asLiteralString();

    @Override
    public String toString( Format valueFormat )
    {
        return maybeWithType( valueFormat.includeType(), asLiteralString() );
    }
}
