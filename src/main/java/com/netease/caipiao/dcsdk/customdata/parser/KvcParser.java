/*
 * Parses a key path into a list of Node objects, where a part written name[...] gets an Index that
 * holds either a number or the nodes of a nested path. parse maps hyphens to dots, takes matched
 * bracket positions from getBracketInfo, and uses replace to turn dots inside brackets into
 * hyphens, so that only top-level dots split the path. Each bracket body is parsed again, and that
 * call turns its hyphens back into dots, so nesting is handled one level per recursion.
 */
package com.netease.caipiao.dcsdk.customdata.parser;

import android.text.TextUtils;

import com.netease.caipiao.dcsdk.customdata.type.json.Index;
import com.netease.caipiao.dcsdk.customdata.type.json.Node;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.regex.Pattern;

public class KvcParser {

    private static final char CHAR_DOT = '.';
    private static final char CHAR_DOT_REPLACEMENT = '-';
    private static final String STRING_DOT_REPLACEMENT = String.valueOf(CHAR_DOT_REPLACEMENT);
    private static final char CHAR_LEFT_SQUARE_BRACKET = '[';
    private static final char CHAR_RIGHT_SQUARE_BRACKET = ']';

    /**
     * 获得左右中括号的索引
     *
     * @param path 例如 "analysis.tags[b.c[d.e.f].g.h].i.j.k[a.b[c].d.e-f-g[h.i]-j].l.m.n"
     */
    private static List<BracketInfo> getBracketInfo(String path) {
        if (!TextUtils.isEmpty(path)) {
            Stack<BracketInfo> stack = new Stack<>();
            List<BracketInfo> bracketInfos = new ArrayList<>();
            // A stack matches the brackets, so each ']' closes the most recent '['. Pairs are
            // added as they close, which puts inner pairs before outer ones, and an unmatched ']'
            // makes pop throw EmptyStackException.
            for (int i = 0; i < path.length(); i++) {
                char c = path.charAt(i);
                if (c == CHAR_LEFT_SQUARE_BRACKET) {
                    BracketInfo bracketInfo = new BracketInfo();
                    bracketInfo.setStart(i);
                    stack.push(bracketInfo);
                } else if (c == CHAR_RIGHT_SQUARE_BRACKET) {
                    BracketInfo bracketInfo = stack.pop();
                    bracketInfo.setEnd(i);
                    bracketInfos.add(bracketInfo);
                }
            }
            return bracketInfos;
        }
        return null;
    }

    /**
     * 先将中划线转化为点分隔符，再将中括号内的点分隔符替换为中划线，
     * 然后使用点分隔符拆分，中括号内的内容作为索引或递归解析为子节点。
     */
    public static List<Node> parse(String path) {
        if (!TextUtils.isEmpty(path)) {
            // A hyphen in the input therefore acts as a separator, and any hyphen that remains
            // later can only come from a dot inside brackets.
            String replacedPath = path.replace(CHAR_DOT_REPLACEMENT, CHAR_DOT);

            List<BracketInfo> bracketInfos = getBracketInfo(replacedPath);
            if (bracketInfos != null && bracketInfos.size() > 0) {
                // The positions are found once and stay valid because replace swaps one character
                // for one and never changes the length.
                for (BracketInfo bracketInfo : bracketInfos) {
                    replacedPath = replace(replacedPath, bracketInfo.getStart(), bracketInfo.getEnd(), CHAR_DOT, CHAR_DOT_REPLACEMENT);
                }
            }
            // "a.list[2].b" splits into "a", "list[2]" and "b", while "x[y.z]" stays one part,
            // "x[y-z]".
            String[] pathParts = replacedPath.split(Pattern.quote(String.valueOf(CHAR_DOT)));
            if (pathParts != null && pathParts.length > 0) {
                List<Node> nodes = new ArrayList<>();
                for (String pathPart : pathParts) {
                    Node node = new Node();
                    // An empty part, as in "a..b", still adds a Node with no name.
                    if (!TextUtils.isEmpty(pathPart)) {
                        int index = pathPart.indexOf(CHAR_LEFT_SQUARE_BRACKET);
                        if (index != -1) {
                            String name = pathPart.substring(0, index);
                            // Assumes the part ends with ']', since the last character is dropped
                            // whatever it is; "list[2]" gives the name "list" and the content "2".
                            String indexContent = pathPart.substring(index + 1, pathPart.length() - 1);
                            node.setName(name);
                            Index nodeIndex = new Index();
                            // A hyphen means the bracket held a dot, so "x[y-z]" recurses on
                            // "y-z", which parses as the nodes y and z.
                            if (pathPart.contains(STRING_DOT_REPLACEMENT)) {
                                nodeIndex.setNodes(parse(indexContent));
                            } else {
                                try {
                                    // Digits such as "2" become a numeric index, and other text
                                    // such as "key" is parsed as a path of one node.
                                    nodeIndex.setIndex(Integer.parseInt(indexContent));
                                } catch (NumberFormatException ex) {
                                    nodeIndex.setNodes(parse(indexContent));
                                }
                            }
                            node.setIndex(nodeIndex);
                        } else {
                            node.setName(pathPart);
                        }
                    }
                    nodes.add(node);
                }
                return nodes;
            }
        }
        return null;
    }

    private static String replace(String stringToReplace, int start, int end, char oldChar, char newChar) {
        // Returns the input unchanged when the range is empty or out of bounds; the character at
        // end, the closing bracket, is copied as it is.
        if (!TextUtils.isEmpty(stringToReplace) && start >= 0 && end > start && end < stringToReplace.length()) {
            StringBuilder sb = new StringBuilder();
            sb.append(stringToReplace.substring(0, start));
            for (int i = start; i < end; i++) {
                char c = stringToReplace.charAt(i);
                if (c == oldChar) {
                    sb.append(newChar);
                } else {
                    sb.append(stringToReplace.charAt(i));
                }
            }
            sb.append(stringToReplace.substring(end));
            return sb.toString();
        }
        return stringToReplace;
    }

    private KvcParser() {
    }

    /**
     * 中括号信息 类
     */
    public static class BracketInfo {
        /**
         * -1 marks a position that is not yet set; a '[' that never closes keeps end at -1, but it
         * is never added to the list.
         */
        private int start = -1;
        private int end = -1;

        public int getEnd() {
            return end;
        }

        public int getStart() {
            return start;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        public void setStart(int start) {
            this.start = start;
        }
    }
}
