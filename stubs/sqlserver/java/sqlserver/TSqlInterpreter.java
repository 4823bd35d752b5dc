/*
 * Part of the SQL Server stand-in (see SqlServerStandIn): runs a T-SQL batch on H2 in MSSQLServer
 * mode. It keeps what H2 has and rewrites what it lacks: table hints, SET options, "alias = expr"
 * select items, variables (DECLARE, SET @v =, SELECT @v = ...), IF / ELSE and BEGIN / END blocks,
 * trigger switches; parameters of prepared statements are variables too.
 */
package sqlserver;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class TSqlInterpreter {

    /** Where the results of a batch go. */
    interface Output {
        void resultSet(ResultSet rs) throws SQLException;

        void updateCount(String command, int count);
    }

    private static final Pattern HINT = Pattern.compile("(?i)\\bWITH\\s*\\(\\s*(?:NOLOCK|ROWLOCK|UPDLOCK|READPAST|HOLDLOCK"
            + "|NOWAIT|TABLOCKX?|READUNCOMMITTED)(?:\\s*,\\s*\\w+)*\\s*\\)|\\(\\s*NOLOCK\\s*\\)");
    private static final Pattern TOKEN = Pattern.compile("\\s*(N?'(?:[^']|'')*'|\\[[^\\]]*\\]|@@?\\w+|\\d+(?:\\.\\d+)?(?:[eE][-+]?\\d+)?"
            + "|\\w+|<=|>=|<>|!=|\\S)", Pattern.DOTALL);
    private static final Set<String> STATEMENT_STARTS = Set.of("SELECT", "INSERT", "UPDATE", "DELETE", "DECLARE", "SET",
            "IF", "ELSE", "BEGIN", "END", "WHILE", "EXEC", "EXECUTE", "PRINT", "RETURN", "DISABLE", "ENABLE", "TRUNCATE",
            "CREATE", "DROP", "ALTER", "COMMIT", "ROLLBACK", "MERGE");

    private final Connection connection;
    private final Map<String, Object> variables = new HashMap<>();
    private final Map<String, String> types = new HashMap<>();
    private List<Token> tokens;
    private int position;
    private int rowCount;

    TSqlInterpreter(Connection connection) {
        this.connection = connection;
    }

    /** Runs a plain H2 script, statements ending with a semicolon at a line's end. */
    void runScript(String script) throws SQLException {
        try (Statement statement = connection.createStatement()) {
            for (String sql : script.split(";\\s*(\\r?\\n|$)")) {
                if (!sql.isBlank()) {
                    statement.execute(sql);
                }
            }
        }
    }

    void execute(String sql, Map<String, Object> parameters, Output output) throws SQLException {
        variables.clear();
        types.clear();
        variables.putAll(parameters);
        // Table hints such as NOLOCK or UPDLOCK are cut out and have no effect here, while SQL
        // Server applies them.
        tokens = tokenize(HINT.matcher(sql).replaceAll(" "));
        position = 0;
        List<Node> batch = new ArrayList<>();
        while (position < tokens.size()) {
            batch.add(parse());
        }
        for (Node node : batch) {
            node.run(output);
        }
    }

    // ---- parsing ----

    private record Token(String text, boolean spaced) {
        String upper() {
            return text.toUpperCase(Locale.ROOT);
        }

        boolean is(String word) {
            return text.equalsIgnoreCase(word);
        }
    }

    private interface Node {
        void run(Output output) throws SQLException;
    }

    private static List<Token> tokenize(String sql) throws SQLException {
        List<Token> list = new ArrayList<>();
        Matcher m = TOKEN.matcher(sql);
        int at = 0;
        while (at < sql.length() && m.find(at) && m.start() == at) {
            if (m.group(1).startsWith("-") && sql.startsWith("--", m.start(1))) {
                int end = sql.indexOf('\n', m.start(1));
                at = end < 0 ? sql.length() : end;
                continue;
            }
            list.add(new Token(m.group(1), m.start(1) > m.start() || at == 0));
            at = m.end();
        }
        if (!sql.substring(at).isBlank()) {
            throw new SQLException("Incorrect syntax near '" + sql.substring(at).trim() + "'.", "42000", 102);
        }
        return list;
    }

    private Token peek() {
        return position < tokens.size() ? tokens.get(position) : null;
    }

    private Node parse() throws SQLException {
        Token first = tokens.get(position);
        String word = first.upper();
        if (word.equals(";")) {
            position++;
            return output -> { };
        }
        if (word.equals("BEGIN") && position + 1 < tokens.size()
                && !tokens.get(position + 1).upper().startsWith("TRAN")) {
            position++;
            List<Node> block = new ArrayList<>();
            while (peek() != null && !peek().is("END")) {
                block.add(parse());
            }
            if (peek() == null) {
                throw new SQLException("Incorrect syntax: BEGIN without END.", "42000", 102);
            }
            position++;
            return output -> {
                for (Node node : block) {
                    node.run(output);
                }
            };
        }
        if (word.equals("IF")) {
            position++;
            List<Token> condition = until(false);
            Node then = parse();
            Node otherwise = null;
            if (peek() != null && peek().is("ELSE")) {
                position++;
                otherwise = parse();
            }
            Node elseNode = otherwise;
            return output -> {
                if (((Number) evaluate("CASE WHEN " + text(substitute(condition)) + " THEN 1 ELSE 0 END", "int")).intValue() == 1) {
                    then.run(output);
                } else if (elseNode != null) {
                    elseNode.run(output);
                }
            };
        }
        if (word.equals("ELSE") || word.equals("END")) {
            throw new SQLException("Incorrect syntax near the keyword '" + word + "'.", "42000", 156);
        }
        position++;
        List<Token> rest = until(word.equals("UPDATE") || word.equals("INSERT"));
        switch (word) {
            case "DECLARE":
                return output -> declare(rest);
            case "SET":
                if (!rest.isEmpty() && rest.get(0).text().startsWith("@") && !rest.get(0).text().startsWith("@@")) {
                    return output -> assign(rest.get(0).text(), text(substitute(rest.subList(2, rest.size()))));
                }
                // SET options other than variable assignments, such as SET NOCOUNT ON, do nothing
                // here, while SQL Server applies them; for example, update counts are still
                // reported after SET NOCOUNT ON.
                return output -> { };
            // Trigger switches, COMMIT, ROLLBACK, PRINT and BEGIN TRAN do nothing here: a ROLLBACK
            // undoes nothing that SQL Server would undo, and PRINT sends no message.
            case "DISABLE": case "ENABLE": case "COMMIT": case "ROLLBACK": case "PRINT": case "BEGIN":
                return output -> { };
            default:
                List<Token> statement = new ArrayList<>();
                statement.add(first);
                statement.addAll(rest);
                return output -> simple(statement, output);
        }
    }

    /** Tokens up to the start of the next statement (a keyword outside parentheses and CASE). */
    private List<Token> until(boolean dml) {
        List<Token> list = new ArrayList<>();
        int depth = 0;
        int cases = 0;
        boolean setSeen = false;
        boolean sourceSeen = false;
        while (position < tokens.size()) {
            Token token = tokens.get(position);
            String word = token.upper();
            if (word.equals("(")) {
                depth++;
            } else if (word.equals(")")) {
                depth--;
            } else if (word.equals("CASE")) {
                cases++;
            } else if (word.equals("END") && cases > 0) {
                cases--;
            } else if (depth == 0 && cases == 0) {
                if (word.equals(";")) {
                    break;
                }
                if (word.equals("VALUES")) {
                    sourceSeen = true;
                }
                if (STATEMENT_STARTS.contains(word)) {
                    String previous = list.isEmpty() ? "" : list.get(list.size() - 1).upper();
                    boolean partOfThis = (word.equals("SELECT") && (previous.equals("UNION") || previous.equals("ALL")
                            || previous.equals("EXCEPT") || previous.equals("INTERSECT") || (dml && !sourceSeen)))
                            || (word.equals("SET") && dml && !setSeen);
                    if (!partOfThis) {
                        break;
                    }
                    setSeen |= word.equals("SET");
                    sourceSeen |= word.equals("SELECT");
                }
            }
            list.add(token);
            position++;
        }
        return list;
    }

    // ---- running ----

    private void declare(List<Token> list) throws SQLException {
        for (List<Token> item : split(list)) {
            String name = item.get(0).text().toLowerCase(Locale.ROOT);
            int equals = indexOf(item, "=");
            String type = text(item.subList(1, equals < 0 ? item.size() : equals)).replaceFirst("(?i)^\\s*AS\\s+", "").trim();
            types.put(name, type.toLowerCase(Locale.ROOT));
            variables.put(name, null);
            if (equals > 0) {
                assign(name, text(substitute(item.subList(equals + 1, item.size()))));
            }
        }
    }

    private void assign(String name, String expression) throws SQLException {
        String key = name.toLowerCase(Locale.ROOT);
        if (!types.containsKey(key)) {
            throw new SQLException("Must declare the scalar variable \"" + name + "\".", "42000", 137);
        }
        variables.put(key, evaluate(expression, types.get(key)));
    }

    private Object evaluate(String expression, String type) throws SQLException {
        try (Statement statement = connection.createStatement();
             ResultSet rs = statement.executeQuery("SELECT " + expression)) {
            rs.next();
            return coerce(rs.getObject(1), type);
        }
    }

    private static Object coerce(Object value, String type) {
        if (value == null || type == null) {
            return value;
        }
        String base = type.replaceAll("\\(.*", "").trim();
        switch (base) {
            // Any number is truncated toward zero, so bit keeps 5 as 5 and turns 0.5 into 0, where
            // SQL Server turns every nonzero value into 1.
            case "int": case "smallint": case "tinyint": case "bigint": case "bit":
                BigDecimal number = value instanceof Number ? new BigDecimal(value.toString())
                        : value instanceof Boolean ? ((Boolean) value ? BigDecimal.ONE : BigDecimal.ZERO)
                        : new BigDecimal(value.toString().trim());
                return base.equals("bigint") ? (Object) number.longValue() : (Object) number.intValue();
            // Exact types are held as double here, so a decimal or money value can pick up binary
            // rounding that SQL Server's exact arithmetic would not have.
            case "float": case "real": case "decimal": case "numeric": case "money":
                return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(value.toString().trim());
            case "datetime": case "smalldatetime": case "date":
                if (value instanceof Timestamp) {
                    return value;
                }
                String text = value.toString().trim().replace('T', ' ');
                return Timestamp.valueOf(text.length() == 10 ? text + " 00:00:00" : text);
            default:
                // Character values keep their full length, while SQL Server cuts a value assigned
                // to varchar(n) or char(n) down to n characters.
                return value.toString();
        }
    }

    private void simple(List<Token> statement, Output output) throws SQLException {
        String keyword = statement.get(0).upper();
        List<Token> list = substitute(statement);
        if (keyword.equals("SELECT")) {
            List<List<Token>> items = new ArrayList<>();
            int from = selectList(statement, items)[1];
            if (!items.isEmpty() && items.get(0).get(0).text().startsWith("@") && !items.get(0).get(0).text().startsWith("@@")) {
                selectInto(statement, items, from);
                return;
            }
            list = aliasItems(list);
        }
        try (Statement h2 = connection.createStatement()) {
            if (h2.execute(text(list))) {
                try (ResultSet rs = h2.getResultSet()) {
                    output.resultSet(rs);
                }
            } else if (Set.of("INSERT", "UPDATE", "DELETE", "MERGE").contains(keyword)) {
                // @@ROWCOUNT follows only INSERT, UPDATE, DELETE, MERGE and SELECT into variables.
                // A plain SELECT leaves it as it was, while in SQL Server it counts the rows that
                // SELECT returned.
                rowCount = h2.getUpdateCount();
                output.updateCount(keyword, rowCount);
            }
        }
    }

    /** Fills items with the select list of a SELECT (after DISTINCT / TOP n); returns its start and end. */
    private static int[] selectList(List<Token> statement, List<List<Token>> items) {
        int start = 1;
        if (start < statement.size() && statement.get(start).is("DISTINCT")) {
            start++;
        }
        if (start < statement.size() && statement.get(start).is("TOP")) {
            start += 2;
        }
        int depth = 0;
        int end = start;
        for (; end < statement.size(); end++) {
            String word = statement.get(end).upper();
            depth += word.equals("(") ? 1 : word.equals(")") ? -1 : 0;
            if (depth == 0 && (word.equals("FROM") || word.equals("WHERE") || word.equals("ORDER")
                    || word.equals("GROUP") || word.equals("UNION") || word.equals("INTO"))) {
                break;
            }
        }
        items.addAll(split(statement.subList(start, end)));
        items.removeIf(List::isEmpty);
        return new int[]{start, end};
    }

    /** SELECT @a = expr, @b = expr FROM ...: the last row's values go to the variables. */
    private void selectInto(List<Token> statement, List<List<Token>> items, int from) throws SQLException {
        StringBuilder sql = new StringBuilder("SELECT ");
        List<String> targets = new ArrayList<>();
        for (List<Token> item : items) {
            int equals = indexOf(item, "=");
            targets.add(item.get(0).text().toLowerCase(Locale.ROOT));
            sql.append(targets.size() > 1 ? ", " : "").append(text(substitute(item.subList(equals + 1, item.size()))));
        }
        sql.append(' ').append(text(substitute(statement.subList(from, statement.size()))));
        for (String target : targets) {
            if (!types.containsKey(target)) {
                throw new SQLException("Must declare the scalar variable \"" + target + "\".", "42000", 137);
            }
        }
        try (Statement h2 = connection.createStatement(); ResultSet rs = h2.executeQuery(sql.toString())) {
            rowCount = 0;
            while (rs.next()) {
                rowCount++;
                for (int i = 0; i < targets.size(); i++) {
                    variables.put(targets.get(i), coerce(rs.getObject(i + 1), types.get(targets.get(i))));
                }
            }
        }
    }

    /** name = expr select items become expr AS name. */
    private static List<Token> aliasItems(List<Token> list) {
        List<List<Token>> items = new ArrayList<>();
        int[] range = selectList(list, items);
        List<Token> rebuilt = new ArrayList<>(list.subList(0, range[0]));
        for (int i = 0; i < items.size(); i++) {
            List<Token> item = items.get(i);
            if (i > 0) {
                rebuilt.add(new Token(",", false));
            }
            if (item.size() > 2 && item.get(1).text().equals("=") && item.get(0).text().matches("\\w+|\\[.*\\]")) {
                rebuilt.addAll(item.subList(2, item.size()));
                rebuilt.add(new Token("AS", true));
                rebuilt.add(new Token(item.get(0).text(), true));
            } else {
                rebuilt.addAll(item);
            }
        }
        rebuilt.addAll(list.subList(range[1], list.size()));
        return rebuilt;
    }

    private static List<List<Token>> split(List<Token> list) {
        List<List<Token>> items = new ArrayList<>();
        List<Token> item = new ArrayList<>();
        int depth = 0;
        for (Token token : list) {
            depth += token.text().equals("(") ? 1 : token.text().equals(")") ? -1 : 0;
            if (depth == 0 && token.text().equals(",")) {
                items.add(item);
                item = new ArrayList<>();
            } else {
                item.add(token);
            }
        }
        items.add(item);
        return items;
    }

    private static int indexOf(List<Token> list, String text) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).text().equals(text)) {
                return i;
            }
        }
        return -1;
    }

    /** Puts the values of variables, parameters and @@ functions in place as literals. */
    private List<Token> substitute(List<Token> list) throws SQLException {
        List<Token> out = new ArrayList<>(list.size());
        for (Token token : list) {
            String text = token.text();
            if (text.startsWith("@@")) {
                String value = switch (text.toUpperCase(Locale.ROOT)) {
                    case "@@MAX_PRECISION" -> "38";
                    case "@@ROWCOUNT" -> String.valueOf(rowCount);
                    case "@@VERSION" -> "'Microsoft SQL Server 2000 - 8.00.2039 (stand-in)'";
                    // Any other @@ function reads as 0, for example @@IDENTITY, @@ERROR or
                    // @@TRANCOUNT, where SQL Server gives the server's actual value; @@VERSION is
                    // a fixed text here.
                    default -> "0";
                };
                out.add(new Token(value, token.spaced()));
            } else if (text.startsWith("@")) {
                String key = text.toLowerCase(Locale.ROOT);
                if (!variables.containsKey(key)) {
                    throw new SQLException("Must declare the scalar variable \"" + text + "\".", "42000", 137);
                }
                out.add(new Token(literal(variables.get(key)), token.spaced()));
            } else {
                out.add(token);
            }
        }
        return out;
    }

    private static String literal(Object value) {
        if (value == null) {
            return "NULL";
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? "1" : "0";
        }
        if (value instanceof Double || value instanceof Float) {
            return BigDecimal.valueOf(((Number) value).doubleValue()).toPlainString();
        }
        if (value instanceof Number) {
            return value.toString();
        }
        if (value instanceof byte[]) {
            StringBuilder hex = new StringBuilder("X'");
            for (byte b : (byte[]) value) {
                hex.append(String.format("%02x", b));
            }
            return hex.append('\'').toString();
        }
        return "'" + value.toString().replace("'", "''") + "'";
    }

    private static String text(List<Token> list) {
        StringBuilder sql = new StringBuilder();
        for (Token token : list) {
            if (sql.length() > 0 && token.spaced()) {
                sql.append(' ');
            }
            sql.append(token.text());
        }
        return sql.toString();
    }
}
