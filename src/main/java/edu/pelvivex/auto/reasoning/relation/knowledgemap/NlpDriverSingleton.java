package edu.pelvivex.auto.reasoning.relation.knowledgemap;

import org.neo4j.driver.v1.AuthTokens;
import org.neo4j.driver.v1.Driver;
import org.neo4j.driver.v1.GraphDatabase;

public class NlpDriverSingleton {

    private NlpDriverSingleton() {}

    private static class SingletonHolder {
        /**
         * Built on the first getInstance call; class initialization creates it once, even across
         * threads.
         */
        private static Driver driver = GraphDatabase.driver( "bolt://203.0.113.10:17687", AuthTokens.basic( "neo4j", "<NEO4J_PASSWORD>" ) );
    }

    public static Driver getInstance(){
        return SingletonHolder.driver;
    }
}
