/*
 * Stand-in for the AgentWeb library (com.just.agentweb), which no package registry here serves,
 * under the shrunk names that the app calls it by.
 * b0 is its HTTP headers: the extra headers per URL.
 */
package h.i.a;

import java.util.HashMap;
import java.util.Map;

public class b0 {
    public Map<String, Map<String, String>> a_4 = new HashMap<>();
}
