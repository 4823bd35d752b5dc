/*
 * Part of the SQL Server stand-in (see SqlServerStandIn): one client connection speaking TDS 7.1 as
 * jTDS 1.3.1 does. Pre-login (no encryption), login with user, password and database checked,
 * SQL batches, the RPC calls for prepared statements (sp_prepare, sp_execute, sp_executesql,
 * sp_prepexec, sp_unprepare) and attention; answers with result sets, update counts and errors.
 */
package sqlserver;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class TdsSession implements Runnable, TSqlInterpreter.Output {

    private static final int PRELOGIN = 0x12, LOGIN7 = 0x10, SQL_BATCH = 0x01, RPC = 0x03, ATTENTION = 0x06;
    private static final int DONE_MORE = 0x01, DONE_ERROR = 0x02, DONE_COUNT = 0x10, DONE_ATTN = 0x20;
    private static final int INTN = 0x26, BITN = 0x68, FLTN = 0x6D, DATETIMN = 0x6F, GUID = 0x24, NUMERICN = 0x6C,
            DECIMALN = 0x6A, MONEYN = 0x6E, NVARCHAR = 0xE7, NCHAR = 0xEF, BIGVARCHAR = 0xA7, BIGCHAR = 0xAF,
            NTEXT = 0x63, TEXT = 0x23, BIGVARBINARY = 0xA5, BIGBINARY = 0xAD, IMAGE = 0x22;
    /** SQL_Latin1_General_CP1_CI_AS */
    private static final byte[] COLLATION = {0x09, 0x04, (byte) 0xD0, 0x00, 0x34};
    private static final LocalDateTime EPOCH = LocalDateTime.of(1900, 1, 1, 0, 0);

    private final SqlServerStandIn server;
    private final Socket socket;
    private DataInputStream in;
    private OutputStream out;
    private Connection database;
    private TSqlInterpreter interpreter;
    private final Map<Integer, String[]> prepared = new HashMap<>();
    private int nextHandle = 1;
    private Tokens tokens = new Tokens();

    TdsSession(SqlServerStandIn server, Socket socket) {
        this.server = server;
        this.socket = socket;
    }

    @Override
    public void run() {
        try (Socket s = socket) {
            in = new DataInputStream(s.getInputStream());
            out = s.getOutputStream();
            while (true) {
                int[] type = new int[1];
                ByteBuffer message = readMessage(type);
                tokens = new Tokens();
                switch (type[0]) {
                    case PRELOGIN -> preLogin();
                    case LOGIN7 -> {
                        if (!login(message)) {
                            send();
                            return;
                        }
                    }
                    case SQL_BATCH -> batch(ucs2(message, message.remaining() / 2));
                    case RPC -> rpc(message);
                    // Attention only gets an acknowledging DONE with the attention bit, because
                    // each request has finished running before the next packet is read, so nothing
                    // is ever actually cancelled.
                    case ATTENTION -> tokens.done(DONE_ATTN, 0, 0xFD);
                    default -> throw new IOException("TDS packet type " + type[0] + " is not handled");
                }
                send();
            }
        } catch (EOFException e) {
            // client went away
        } catch (IOException e) {
            // connection lost
        } finally {
            if (database != null) {
                try {
                    database.close();
                } catch (SQLException e) {
                    // nothing left to do
                }
            }
        }
    }

    private ByteBuffer readMessage(int[] type) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        int status;
        do {
            type[0] = in.readUnsignedByte();
            status = in.readUnsignedByte();
            int length = in.readUnsignedShort();
            in.skipNBytes(4);
            body.write(in.readNBytes(length - 8));
        } while ((status & 0x01) == 0);
        return ByteBuffer.wrap(body.toByteArray()).order(ByteOrder.LITTLE_ENDIAN);
    }

    private void send() throws IOException {
        byte[] data = tokens.toByteArray();
        int offset = 0;
        do {
            int chunk = Math.min(4088, data.length - offset);
            boolean last = offset + chunk == data.length;
            int length = chunk + 8;
            out.write(new byte[]{0x04, (byte) (last ? 1 : 0), (byte) (length >> 8), (byte) length, 0, 0, 1, 0});
            out.write(data, offset, chunk);
            offset += chunk;
        } while (offset < data.length);
        out.flush();
    }

    private void preLogin() {
        // version, encryption (2 = not supported), instance, thread id
        byte[] options = {0, 0, 21, 0, 6, 1, 0, 27, 0, 1, 2, 0, 28, 0, 1, 3, 0, 29, 0, 0, (byte) 0xFF};
        tokens.write(options);
        tokens.write(new byte[]{8, 0, 7, (byte) 0xF7, 0, 0, 2, 0});
    }

    private boolean login(ByteBuffer login) throws IOException {
        String user = loginString(login, 40, false);
        String password = loginString(login, 44, true);
        String databaseName = loginString(login, 68, false);
        if (databaseName.isEmpty()) {
            databaseName = server.database;
        }
        if (!user.equals(server.user) || !password.equals(server.password)) {
            tokens.error(18456, 1, 14, "Login failed for user '" + user + "'.");
            tokens.done(DONE_ERROR, 0, 0xFD);
            return false;
        }
        // Only the configured database or master is accepted, whereas SQL Server opens any
        // existing database the login is allowed to use.
        if (!databaseName.equalsIgnoreCase(server.database) && !databaseName.equalsIgnoreCase("master")) {
            tokens.error(4060, 1, 11, "Cannot open database \"" + databaseName + "\" requested by the login. The login failed.");
            tokens.error(18456, 1, 14, "Login failed for user '" + user + "'.");
            tokens.done(DONE_ERROR, 0, 0xFD);
            return false;
        }
        try {
            database = server.openDatabase();
        } catch (SQLException e) {
            throw new IOException(e);
        }
        interpreter = new TSqlInterpreter(database);
        tokens.envChange(1, databaseName, "master");
        tokens.writeByte(0xE3);
        tokens.writeShort(3 + COLLATION.length);
        tokens.writeByte(7);
        tokens.writeByte(COLLATION.length);
        tokens.write(COLLATION);
        tokens.writeByte(0);
        // The packet size is always reported as 4096 whatever the client asked for in its login,
        // whereas SQL Server normally agrees to the size the client requests.
        tokens.envChange(4, "4096", "4096");
        tokens.writeByte(0xAD);
        String product = "Microsoft SQL Server";
        tokens.writeShort(10 + product.length() * 2);
        tokens.writeByte(1);
        tokens.write(new byte[]{0x71, 0, 0, 1});
        tokens.bVarchar(product);
        tokens.write(new byte[]{8, 0, 7, (byte) 0xF7});
        tokens.done(0, 0, 0xFD);
        return true;
    }

    private static String loginString(ByteBuffer login, int at, boolean password) {
        int offset = login.getShort(at) & 0xFFFF;
        int chars = login.getShort(at + 2) & 0xFFFF;
        byte[] bytes = new byte[chars * 2];
        for (int i = 0; i < bytes.length; i++) {
            int b = login.get(offset + i) & 0xFF;
            if (password) {
                b ^= 0xA5;
                b = ((b & 0x0F) << 4) | (b >> 4);
            }
            bytes[i] = (byte) b;
        }
        return new String(bytes, StandardCharsets.UTF_16LE);
    }

    private void batch(String sql) {
        run(sql, Map.of(), 0xFD);
        tokens.done(0, 0, 0xFD);
    }

    /** Runs T-SQL with the given parameter values; each statement's DONE token is of the given kind. */
    private void run(String sql, Map<String, Object> parameters, int doneToken) {
        this.doneToken = doneToken;
        try {
            interpreter.execute(sql, parameters, this);
        } catch (SQLException e) {
            // Every failure is reported with state 1 and severity 16, and as number 50000 when the
            // exception carries no code, whereas SQL Server gives each error its own number, state
            // and severity.
            tokens.error(e.getErrorCode() == 0 ? 50000 : e.getErrorCode(), 1, 16, e.getMessage());
            tokens.done(DONE_ERROR | DONE_MORE, 0, doneToken);
        }
    }

    private int doneToken = 0xFD;

    private void rpc(ByteBuffer request) throws IOException {
        int nameLength = request.getShort() & 0xFFFF;
        String procedure;
        if (nameLength == 0xFFFF) {
            int id = request.getShort();
            procedure = switch (id) {
                case 10 -> "sp_executesql";
                case 11 -> "sp_prepare";
                case 12 -> "sp_execute";
                case 13 -> "sp_prepexec";
                case 15 -> "sp_unprepare";
                default -> "procedure " + id;
            };
        } else {
            procedure = ucs2(request, nameLength);
        }
        request.getShort(); // option flags
        List<Object> values = new ArrayList<>();
        while (request.hasRemaining()) {
            ucs2(request, request.get() & 0xFF); // parameter name: values are matched by position
            request.get(); // status
            values.add(readValue(request));
        }
        switch (procedure.toLowerCase()) {
            case "sp_prepare" -> {
                int handle = nextHandle++;
                prepared.put(handle, new String[]{(String) values.get(2), (String) values.get(1)});
                returnHandle(handle);
            }
            case "sp_prepexec" -> {
                int handle = nextHandle++;
                prepared.put(handle, new String[]{(String) values.get(2), (String) values.get(1)});
                run((String) values.get(2), parameters((String) values.get(1), values, 3), 0xFF);
                returnHandle(handle);
            }
            case "sp_execute" -> {
                String[] statement = prepared.get(((Number) values.get(0)).intValue());
                if (statement == null) {
                    tokens.error(8179, 1, 16, "Could not find prepared statement with handle " + values.get(0) + ".");
                    tokens.done(DONE_ERROR | DONE_MORE, 0, 0xFF);
                } else {
                    run(statement[0], parameters(statement[1], values, 1), 0xFF);
                }
                returnStatus();
            }
            case "sp_executesql" -> {
                run((String) values.get(0), parameters(values.size() > 1 ? (String) values.get(1) : "", values, 2), 0xFF);
                returnStatus();
            }
            case "sp_unprepare" -> {
                prepared.remove(((Number) values.get(0)).intValue());
                returnStatus();
            }
            default -> {
                // Any procedure other than the five prepared-statement calls is rejected with
                // error 2812, whereas SQL Server runs any stored procedure that exists in the
                // database.
                tokens.error(2812, 62, 16, "Could not find stored procedure '" + procedure + "'.");
                tokens.done(DONE_ERROR, 0, 0xFE);
                return;
            }
        }
        tokens.done(0, 0, 0xFE);
    }

    private void returnHandle(int handle) {
        tokens.writeByte(0x79);
        tokens.writeInt(0);
        tokens.writeByte(0xAC);
        tokens.writeShort(0);
        tokens.bVarchar("@handle");
        tokens.writeByte(1);
        tokens.writeShort(0);
        tokens.writeShort(0);
        tokens.write(new byte[]{INTN, 4, 4});
        tokens.writeInt(handle);
    }

    private void returnStatus() {
        tokens.writeByte(0x79);
        tokens.writeInt(0);
    }

    /** Pairs "@P0 nvarchar(4000),@P1 int" with the values that follow the first given ones. */
    private static Map<String, Object> parameters(String definitions, List<Object> values, int first) {
        Map<String, Object> parameters = new HashMap<>();
        int i = first;
        for (String definition : definitions.split(",(?![^(]*\\))")) {
            String name = definition.trim().split("\\s+")[0];
            if (name.startsWith("@") && i < values.size()) {
                parameters.put(name.toLowerCase(), values.get(i++));
            }
        }
        return parameters;
    }

    private static String ucs2(ByteBuffer buffer, int chars) {
        byte[] bytes = new byte[chars * 2];
        buffer.get(bytes);
        return new String(bytes, StandardCharsets.UTF_16LE);
    }

    /** Reads one RPC parameter: its TYPE_INFO, then its value. */
    private static Object readValue(ByteBuffer b) throws IOException {
        int type = b.get() & 0xFF;
        switch (type) {
            case 0x30: return b.get() & 0xFF;
            case 0x34: return (int) b.getShort();
            case 0x38: return b.getInt();
            case 0x7F: return b.getLong();
            case 0x32: return b.get() != 0;
            case 0x3E: return b.getDouble();
            case 0x3B: return (double) b.getFloat();
            case INTN: case BITN: case FLTN: case DATETIMN: case GUID: case MONEYN: {
                b.get();
                int length = b.get() & 0xFF;
                if (length == 0) {
                    return null;
                }
                return switch (type) {
                    case INTN -> length == 8 ? b.getLong() : length == 4 ? b.getInt() : length == 2 ? (int) b.getShort() : b.get() & 0xFF;
                    case BITN -> b.get() != 0;
                    case FLTN -> length == 8 ? b.getDouble() : (double) b.getFloat();
                    case DATETIMN -> datetime(b, length);
                    case MONEYN -> BigDecimal.valueOf(length == 8 ? ((long) b.getInt() << 32) | (b.getInt() & 0xFFFFFFFFL) : b.getInt(), 4);
                    default -> guid(b);
                };
            }
            case NUMERICN: case DECIMALN: {
                b.get();
                b.get();
                int scale = b.get();
                int length = b.get() & 0xFF;
                if (length == 0) {
                    return null;
                }
                boolean positive = b.get() == 1;
                byte[] magnitude = new byte[length - 1];
                for (int i = magnitude.length - 1; i >= 0; i--) {
                    magnitude[i] = b.get();
                }
                BigDecimal value = new BigDecimal(new BigInteger(1, magnitude), scale);
                return positive ? value : value.negate();
            }
            case NVARCHAR: case NCHAR: case BIGVARCHAR: case BIGCHAR: case BIGVARBINARY: case BIGBINARY: {
                b.getShort();
                boolean text = type != BIGVARBINARY && type != BIGBINARY;
                if (text) {
                    b.position(b.position() + 5);
                }
                int length = b.getShort() & 0xFFFF;
                if (length == 0xFFFF) {
                    return null;
                }
                byte[] bytes = new byte[length];
                b.get(bytes);
                return !text ? bytes : new String(bytes, type == NVARCHAR || type == NCHAR
                        ? StandardCharsets.UTF_16LE : java.nio.charset.Charset.forName("windows-1252"));
            }
            case NTEXT: case TEXT: case IMAGE: {
                b.getInt();
                if (type != IMAGE) {
                    b.position(b.position() + 5);
                }
                int length = b.getInt();
                byte[] bytes = new byte[length];
                b.get(bytes);
                return type == IMAGE ? bytes : new String(bytes, type == NTEXT
                        ? StandardCharsets.UTF_16LE : java.nio.charset.Charset.forName("windows-1252"));
            }
            default:
                throw new IOException("TDS parameter type 0x" + Integer.toHexString(type) + " is not handled");
        }
    }

    private static Timestamp datetime(ByteBuffer b, int length) {
        if (length == 4) {
            int days = b.getShort() & 0xFFFF;
            int minutes = b.getShort() & 0xFFFF;
            return Timestamp.valueOf(EPOCH.plusDays(days).plusMinutes(minutes));
        }
        int days = b.getInt();
        long ticks = b.getInt() & 0xFFFFFFFFL;
        return Timestamp.valueOf(EPOCH.plusDays(days).plusNanos(Math.round(ticks * 10 / 3.0) * 1_000_000L));
    }

    private static String guid(ByteBuffer b) {
        ByteBuffer bytes = ByteBuffer.allocate(16);
        bytes.putInt(b.getInt()).putShort(b.getShort()).putShort(b.getShort());
        for (int i = 0; i < 8; i++) {
            bytes.put(b.get());
        }
        bytes.flip();
        return new UUID(bytes.getLong(), bytes.getLong()).toString().toUpperCase();
    }

    // ---- TSqlInterpreter.Output ----

    @Override
    public void resultSet(ResultSet rs) throws SQLException {
        ResultSetMetaData meta = rs.getMetaData();
        int columns = meta.getColumnCount();
        int[] kinds = new int[columns];
        tokens.writeByte(0x81);
        tokens.writeShort(columns);
        for (int i = 1; i <= columns; i++) {
            tokens.writeShort(0);
            // Every column is declared nullable whatever the source column allows, whereas SQL
            // Server reports each column's real nullability.
            tokens.writeShort(0x01 | 0x08);
            kinds[i - 1] = "UUID".equals(meta.getColumnTypeName(i)) ? GUID : columnType(meta.getColumnType(i));
            switch (kinds[i - 1]) {
                case INTN -> tokens.write(new byte[]{INTN, (byte) (meta.getColumnType(i) == Types.BIGINT ? 8 : 4)});
                case BITN -> tokens.write(new byte[]{BITN, 1});
                case FLTN -> tokens.write(new byte[]{FLTN, 8});
                case DATETIMN -> tokens.write(new byte[]{DATETIMN, 8});
                case GUID -> tokens.write(new byte[]{GUID, 16});
                // Decimals are always declared with precision 38 and 17 bytes of storage, whereas
                // SQL Server declares the column's own precision and a storage length to match it.
                case DECIMALN -> tokens.write(new byte[]{DECIMALN, 17, 38, (byte) Math.max(0, Math.min(38, meta.getScale(i)))});
                case BIGVARBINARY -> tokens.write(new byte[]{(byte) BIGVARBINARY, 0x40, 0x1F});
                default -> {
                    tokens.write(new byte[]{(byte) NVARCHAR, 0x40, 0x1F});
                    tokens.write(COLLATION);
                }
            }
            tokens.bVarchar(meta.getColumnLabel(i));
        }
        int rows = 0;
        while (rs.next()) {
            rows++;
            tokens.writeByte(0xD1);
            for (int i = 1; i <= columns; i++) {
                writeValue(kinds[i - 1], rs, i, meta.getScale(i));
            }
        }
        tokens.done(DONE_MORE | DONE_COUNT, rows, doneToken);
    }

    @Override
    public void updateCount(String command, int count) {
        tokens.done(DONE_MORE | DONE_COUNT, count, doneToken, switch (command) {
            case "INSERT" -> 0xC3;
            case "DELETE" -> 0xC4;
            default -> 0xC5;
        });
    }

    private static int columnType(int jdbcType) {
        return switch (jdbcType) {
            case Types.INTEGER, Types.SMALLINT, Types.TINYINT, Types.BIGINT, Types.NULL -> INTN;
            case Types.BOOLEAN, Types.BIT -> BITN;
            case Types.DOUBLE, Types.FLOAT, Types.REAL -> FLTN;
            case Types.DECIMAL, Types.NUMERIC -> DECIMALN;
            case Types.TIMESTAMP, Types.DATE, Types.TIMESTAMP_WITH_TIMEZONE -> DATETIMN;
            case Types.BINARY, Types.VARBINARY, Types.LONGVARBINARY, Types.BLOB -> BIGVARBINARY;
            default -> NVARCHAR;
        };
    }

    private void writeValue(int kind, ResultSet rs, int column, int scale) throws SQLException {
        Object value = rs.getObject(column);
        if (value == null) {
            if (kind == NVARCHAR || kind == BIGVARBINARY) {
                tokens.writeShort(0xFFFF);
            } else {
                tokens.writeByte(0);
            }
            return;
        }
        switch (kind) {
            case INTN -> {
                if (value instanceof Long) {
                    tokens.writeByte(8);
                    tokens.writeLong((Long) value);
                } else {
                    tokens.writeByte(4);
                    tokens.writeInt(((Number) value).intValue());
                }
            }
            case BITN -> {
                tokens.writeByte(1);
                tokens.writeByte(Boolean.TRUE.equals(value) ? 1 : 0);
            }
            case FLTN -> {
                tokens.writeByte(8);
                tokens.writeLong(Double.doubleToLongBits(((Number) value).doubleValue()));
            }
            case DECIMALN -> {
                BigDecimal decimal = ((BigDecimal) value).setScale(Math.max(0, Math.min(38, scale)), java.math.RoundingMode.HALF_UP);
                byte[] magnitude = decimal.unscaledValue().abs().toByteArray();
                tokens.writeByte(17);
                tokens.writeByte(decimal.signum() < 0 ? 0 : 1);
                for (int i = 0; i < 16; i++) {
                    tokens.writeByte(i < magnitude.length ? magnitude[magnitude.length - 1 - i] : 0);
                }
            }
            case DATETIMN -> {
                LocalDateTime time = rs.getTimestamp(column).toLocalDateTime();
                LocalDateTime day = time.truncatedTo(ChronoUnit.DAYS);
                tokens.writeByte(8);
                tokens.writeInt((int) ChronoUnit.DAYS.between(EPOCH, day));
                tokens.writeInt((int) Math.round(ChronoUnit.NANOS.between(day, time) * 300 / 1e9));
            }
            case GUID -> {
                UUID uuid = value instanceof UUID ? (UUID) value : UUID.fromString(value.toString());
                ByteBuffer bytes = ByteBuffer.allocate(16);
                bytes.putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits());
                bytes.flip();
                tokens.writeByte(16);
                tokens.writeInt(bytes.getInt());
                tokens.writeShort(bytes.getShort());
                tokens.writeShort(bytes.getShort());
                for (int i = 0; i < 8; i++) {
                    tokens.writeByte(bytes.get());
                }
            }
            case BIGVARBINARY -> {
                byte[] bytes = rs.getBytes(column);
                tokens.writeShort(bytes.length);
                tokens.write(bytes);
            }
            default -> {
                String text = rs.getString(column);
                // Text longer than 4000 characters is cut to fit the nvarchar length declared in
                // the column metadata, whereas SQL Server returns the whole value of a longer or
                // max column.
                if (text.length() > 4000) {
                    text = text.substring(0, 4000);
                }
                byte[] bytes = text.getBytes(StandardCharsets.UTF_16LE);
                tokens.writeShort(bytes.length);
                tokens.write(bytes);
            }
        }
    }

    /** The token stream of one response, little-endian as TDS wants it. */
    private static final class Tokens extends ByteArrayOutputStream {
        void writeByte(int b) {
            write(b);
        }

        void writeShort(int v) {
            write(v);
            write(v >> 8);
        }

        void writeInt(int v) {
            writeShort(v);
            writeShort(v >> 16);
        }

        void writeLong(long v) {
            writeInt((int) v);
            writeInt((int) (v >> 32));
        }

        @Override
        public void write(byte[] bytes) {
            write(bytes, 0, bytes.length);
        }

        void bVarchar(String text) {
            writeByte(text.length());
            write(text.getBytes(StandardCharsets.UTF_16LE));
        }

        void usVarchar(String text) {
            writeShort(text.length());
            write(text.getBytes(StandardCharsets.UTF_16LE));
        }

        void envChange(int type, String newValue, String oldValue) {
            writeByte(0xE3);
            writeShort(3 + 2 * (newValue.length() + oldValue.length()));
            writeByte(type);
            bVarchar(newValue);
            bVarchar(oldValue);
        }

        void error(int number, int state, int severity, String message) {
            // The server name is fixed, the procedure name is empty and the line number is always
            // 1, whereas SQL Server fills in its real instance name, procedure and failing line.
            String serverName = "STANDIN";
            writeByte(0xAA);
            writeShort(4 + 1 + 1 + 2 + message.length() * 2 + 1 + serverName.length() * 2 + 1 + 2);
            writeInt(number);
            writeByte(state);
            writeByte(severity);
            usVarchar(message);
            bVarchar(serverName);
            bVarchar("");
            writeShort(1);
        }

        void done(int status, int count, int token) {
            done(status, count, token, 0xC1);
        }

        /** DONE, DONEPROC or DONEINPROC; jTDS takes no row count from one whose command is SELECT (0xC1). */
        void done(int status, int count, int token, int command) {
            writeByte(token);
            writeShort(status);
            writeShort(command);
            writeInt(count);
        }
    }
}
