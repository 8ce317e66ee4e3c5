/*
 * Checks that NamedParamStatement turns each :name into ? in alSQL and lists the names in order in
 * fields, each ending at a space, a parenthesis or the string's end.
 */
package com.jalvono.axpertmobile.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NamedParamStatementTest {

    @Test
    public void namesEndAtSpaceOrParenthesis() throws Exception {
        NamedParamStatement st = new NamedParamStatement("select * from t where a=:id and (b=:x) or c=:last");
        assertEquals("select * from t where a=? and (b=?) or c=?", st.alSQL);
        assertEquals(Arrays.asList("id", "x", "last"), st.fields);
    }
}
