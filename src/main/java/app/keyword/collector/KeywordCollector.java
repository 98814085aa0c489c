/*
 * Accumulates keyword matches in arrival order. getKeywords returns the live list rather than a
 * copy, so callers see later additions and can modify it.
 */
package app.keyword.collector;

import org.ahocorasick.trie.Emit;

import java.util.ArrayList;
import java.util.List;

public class KeywordCollector implements KeywordSink {

    private List<Emit> keywords = new ArrayList<Emit>();

    @Override
    public void add(Emit token) {
        keywords.add(token);
    }

    public List<Emit> getKeywords() {
        return keywords;
    }

}
