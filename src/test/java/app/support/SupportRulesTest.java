/*
 * Pins down, under Robolectric, the rules of several app.support helpers and of the app.uri cache
 * keys. These are which product lists a handler accepts, the order in which a walker visits
 * children, how a text chain builds up and reports its size and path, the least-recently-used cap
 * of LruMap, and UriKey equality over only its filled characters. Each test builds its own
 * objects, so the tests share no state and can run in any order.
 */
package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.uri.LruMap;
import app.uri.UriKey;
import chain.Segment;
import walker.TreeWalker;

/** Rules of the billing, ad-view and request helpers in app.support, and of the app.uri keys. */
@RunWith(RobolectricTestRunner.class)
public class SupportRulesTest {

    @Test
    public void productListMustShareOneTypeBesidesPlayPass() {
        MultiActionHandler handler = new MultiActionHandler(0);
        // An empty list is refused, so at least one product is required.
        assertThrows(IllegalArgumentException.class, () -> handler.setProductList(new ArrayList<>()));
        // subs mixed with play_pass_subs is accepted, and the whole list is kept as the handler's
        // target.
        handler.setProductList(new ArrayList<>(Arrays.asList(new QueryProduct("a", "subs"), new QueryProduct("b", "play_pass_subs"))));
        assertEquals(2, ((List<?>) handler.target).size());
        // inapp mixed with subs is refused: apart from play_pass_subs, every entry must have the
        // same type.
        assertThrows(IllegalArgumentException.class, () -> handler.setProductList(
                new ArrayList<>(Arrays.asList(new QueryProduct("a", "inapp"), new QueryProduct("b", "subs")))));
    }

    @Test
    public void childrenAreVisitedByZThenIndex() throws Exception {
        FrameLayout group = new FrameLayout(ApplicationProvider.getApplicationContext());
        // The z values 2, 0, 2, 1 sit at indexes 0 to 3. Sorting by z ascending, with ties kept in
        // index order, gives 1 (z 0), then 3 (z 1), then 0 and 2 (z 2), which is the expected [1,
        // 3, 0, 2].
        float[] z = {2, 0, 2, 1};
        for (int i = 0; i < z.length; i++) {
            View child = new View(group.getContext());
            child.setZ(z[i]);
            // Each child's width is its index + 1, so the walker's JSON shows which was visited.
            child.layout(0, 0, i + 1, 1);
            group.addView(child);
        }
        JSONObject json = new JSONObject();
        // The walker writes one JSON object per visited child, in visit order, into the childViews
        // array.
        new MultiActionHandler(7).processChildren(group, json, new TreeWalker(), true, false);
        JSONArray visits = json.getJSONArray("childViews");
        int[] order = new int[visits.length()];
        for (int i = 0; i < order.length; i++) {
            order[i] = visits.getJSONObject(i).getInt("width") - 1;
        }
        assertEquals("[1, 3, 0, 2]", Arrays.toString(order));
    }

    @Test
    public void resourceChainTextSizeAndPath() {
        ResourceChain text = new ResourceChain(0);
        text.appendText("ab");
        // An empty piece leaves next at "ab". After two more pieces next is null, while accepted
        // still holds every piece in order.
        text.appendText("");
        assertEquals("ab", text.next);
        text.appendText("cd");
        text.appendText("ef");
        assertNull(text.next);
        assertEquals("abcdef", text.accepted.toString());

        ResourceChain tail = new ResourceChain("b", (ResourceChain) null, 6);
        // size counts the links from this one to the end of the chain: two links give 2 and the
        // tail alone gives 1.
        assertEquals(2, new ResourceChain("a", tail, 6).size());
        assertEquals(1, tail.size());

        ResourceChain root = new ResourceChain(new Segment("a"), (Object) null, 8);
        // toString joins the segments from the root down to this link with a slash.
        assertEquals("a/b", new ResourceChain(new Segment("b"), (Object) root, 8).toString());
    }

    @Test
    public void lruMapKeepsAtMost715RecentlyUsedEntries() {
        LruMap map = new LruMap();
        // Filling exactly up to the cap of 715 evicts nothing.
        for (int i = 0; i < 715; i++) {
            map.put(i, i);
        }
        assertEquals(715, map.size());
        map.get(0);
        // The 716th distinct key takes the map past its cap, so exactly one entry is dropped.
        map.put(715, 715);
        assertEquals(715, map.size());
        // Key 0 was read last, so key 1 is the least recently accessed and goes.
        assertTrue(map.containsKey(0));
        assertFalse(map.containsKey(1));
    }

    @Test
    public void uriKeyComparesPopulatedCharsAndHashesThemConsistently() {
        for (String s : new String[] {"abc", "content://a/b/c.jpg"}) {
            char[] exact = s.toCharArray();
            // Five spare 'z' characters past the given length must change neither equality nor the
            // hash, because only the first length characters count.
            char[] roomy = Arrays.copyOf(exact, exact.length + 5);
            Arrays.fill(roomy, exact.length, roomy.length, 'z');
            UriKey computed = new UriKey(exact, exact.length);
            UriKey wide = new UriKey(roomy, exact.length);
            assertEquals(computed, wide);
            assertEquals(computed.hashCode(), wide.hashCode());
            // The three-argument form takes a hash that was already computed. Given the same
            // value, it must equal the computed key and hash the same way.
            UriKey given = new UriKey(roomy, exact.length, computed.hash);
            assertEquals(computed, given);
            assertEquals(computed.hashCode(), given.hashCode());
            char[] other = exact.clone();
            // Raising the last filled character by one must give a different key.
            other[exact.length - 1]++;
            assertNotEquals(computed, new UriKey(other, exact.length));
        }
    }
}
