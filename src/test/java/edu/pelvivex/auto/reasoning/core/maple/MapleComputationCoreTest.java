/*
 * Runs the CAS core from CASCoreFactory on small inputs and checks how it turns CAS answers into
 * Java values: Optional for is, lists for indets, an empty string for a failed command, and
 * booleans for type and judge.
 */
package edu.pelvivex.auto.reasoning.core.maple;

import com.google.common.base.Optional;

import edu.pelvivex.auto.reasoning.core.CASCore;
import edu.pelvivex.auto.reasoning.factory.CASCoreFactory;
import edu.pelvivex.auto.reasoning.utils.ExpressionUtils;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MapleComputationCoreTest
{

    private final CASCore core = CASCoreFactory.getCore();

    @Test
    public void turnsTrueFalseAndFailIntoOptional()
    {
        assertEquals(Optional.of(true), core.is(null, "(x+1)^2=x^2+2*x+1"));
        assertEquals(Optional.of(false), core.is(null, "x^2=1"));
        // x>0 cannot be decided without an assumption, so is gives absent rather than false.
        assertEquals(Optional.<Boolean>absent(), core.is(null, "x>0"));
        assertEquals(Optional.of(true), core.is(Collections.singletonList("x>3"), "2*x-6>0"));
    }

    @Test
    public void turnsListsAndErrorsIntoTheDeclaredTypes()
    {
        List<String> names = core.indets("x*y+z^2", "name", false);
        assertEquals(3, names.size());
        assertTrue(names.containsAll(Arrays.asList("x", "y", "z")));
        // Maple rejects op(3,[1,2]) because the list has only two elements, and invokeCmd returns
        // "" instead of throwing.
        assertEquals("", core.invokeCmd("op(3,[1,2])"));
        assertTrue(core.type("x^2+3*x", ExpressionUtils.Express_type.POLYNOM, null));
        assertFalse(core.type("x^2+1/x", ExpressionUtils.Express_type.POLYNOM, Arrays.asList("anything", "[x]")));
        // Without a variable the degree is total: x^2*y has 3.
        assertEquals("3", core.degree("x^2*y+x", null));
    }

    @Test
    public void judgesEquationsUpToAConstantFactor()
    {
        // 2*a=8 is a=4 scaled by 2, so the two match.
        assertTrue(core.judge("2*a=8", "a=4"));
        assertFalse(core.judge("a=4", "a=5"));
        assertFalse(core.judge("a+4", "a=4"));
        assertTrue(core.judge("(x+1)^2", "x^2+2*x+1"));
    }
}
