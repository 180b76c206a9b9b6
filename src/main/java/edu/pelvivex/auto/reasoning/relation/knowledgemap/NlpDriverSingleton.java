package edu.pelvivex.auto.reasoning.relation.knowledgemap;

import org.neo4j.driver.v1.AuthTokens;
import org.neo4j.driver.v1.Driver;
import org.neo4j.driver.v1.GraphDatabase;

public class NlpDriverSingleton {

    private NlpDriverSingleton() {}

    private static class SingletonHolder {
        /**
         * Built on the first getInstance call; class initialization creates it once, even across
         * threads. The system properties neo4j.uri and neo4j.password point it at a server.
         */
        private static Driver driver = GraphDatabase.driver( System.getProperty( "neo4j.uri", "bolt://203.0.113.10:17687" ),
                AuthTokens.basic( "neo4j", System.getProperty( "neo4j.password", "<NEO4J_PASSWORD>" ) ) );
    }

    public static Driver getInstance(){
        return SingletonHolder.driver;
    }
}
