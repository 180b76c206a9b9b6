/*
 * Starts an in-process Neo4j server and points the neo4j.uri property at its Bolt address. It then
 * checks that NlpDriverSingleton hands out one driver, and that a session from it can write a
 * relation and read it back.
 */
package edu.pelvivex.auto.reasoning.relation;

import edu.pelvivex.auto.reasoning.relation.knowledgemap.NlpDriverSingleton;

import org.junit.Test;
import org.neo4j.driver.v1.Record;
import org.neo4j.driver.v1.Session;
import org.neo4j.driver.v1.Values;
import org.neo4j.harness.ServerControls;
import org.neo4j.harness.TestServerBuilders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class NlpDriverSingletonTest
{

    @Test
    public void storesAndReadsARelationThroughTheOneDriver()
    {
        try (ServerControls neo4j = TestServerBuilders.newInProcessBuilder().newServer()) {
            System.setProperty("neo4j.uri", neo4j.boltURI().toString());
            assertSame(NlpDriverSingleton.getInstance(), NlpDriverSingleton.getInstance());
            try (Session session = NlpDriverSingleton.getInstance().session()) {
                session.run("CREATE (:Entity {text: $a})-[:REL {name: $r}]->(:Entity {text: $b})",
                        Values.parameters("a", "circle", "r", "has", "b", "radius"));
                Record record = session.run("MATCH (a:Entity)-[r:REL]->(b:Entity) RETURN a.text, r.name, b.text").single();
                System.out.println(record.values());
                // values() prints strings in double quotes, so each expected value is quoted.
                assertEquals("[\"circle\", \"has\", \"radius\"]", record.values().toString());
            }
            // The driver is closed before the try-with-resources stops the server.
            NlpDriverSingleton.getInstance().close();
        }
    }
}
