/*
 * Builds a RelationDate from two Entities and a relation name and checks its #@-joined toString
 * before and after the setters.
 */
package edu.pelvivex.auto.reasoning.relation;

import edu.pelvivex.auto.reasoning.relation.bean.Entity;
import edu.pelvivex.auto.reasoning.relation.bean.RelationDate;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class RelationDateTest
{

    @Test
    public void joinsItsTextWithMarks()
    {
        RelationDate relation = new RelationDate(new Entity("circle", 1), new Entity("radius", 2), "has");
        // The last field prints as null until it is set.
        assertEquals("circle#@radius#@has#@null", relation.toString());
        relation.setEntity3(new Entity("length", 7));
        relation.setCommonText("common");
        relation.setAsking("how long");
        // The third entity shows its type index in brackets, and the asking text follows the
        // common text after !@.
        assertEquals("circle#@radius#@length[7]#@has#@common!@how long", relation.toString());
    }
}
