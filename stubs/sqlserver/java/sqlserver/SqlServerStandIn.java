/*
 * Stand-in for Microsoft SQL Server, for this project's tests and tries only: SQL Server can't be had
 * on these machines. jTDS 1.3.1, unchanged, connects to it over TCP with the URLs the app builds.
 * It speaks the part of TDS 7.1 that jTDS uses (TdsSession), answers the SQL Server Browser question
 * for its instance name on UDP 1434, and runs the T-SQL on an embedded H2 database in MSSQLServer
 * mode (TSqlInterpreter), one per stand-in, holding the ERP tables and functions of schema.sql.
 *
 * Start: SqlServerStandIn <port> <instance or -> <user> <password> <database> [data.sql]
 */
package sqlserver;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SqlServerStandIn implements AutoCloseable {

    /** Instance name (upper case) to TCP port, answered by the one browser of this process. */
    private static final Map<String, Integer> INSTANCES = new ConcurrentHashMap<>();
    private static DatagramSocket browser;

    final String user;
    final String password;
    final String database;
    private final String h2Url;
    private final String instance;
    private final ServerSocket server;
    private final Connection keepAlive;

    public static void main(String[] args) throws Exception {
        if (args.length < 5) {
            System.err.println("usage: SqlServerStandIn <port> <instance or -> <user> <password> <database> [data.sql]");
            System.exit(2);
        }
        String instance = "-".equals(args[1]) ? "" : args[1];
        SqlServerStandIn standIn = start(Integer.parseInt(args[0]), instance, args[2], args[3], args[4],
                args.length > 5 ? Files.readString(Path.of(args[5])) : "");
        System.out.println("SQL Server stand-in: database " + args[4] + " on 127.0.0.1:" + standIn.getPort()
                + (instance.isEmpty() ? "" : ", instance " + instance) + "; Ctrl-C stops it");
        Thread.currentThread().join();
    }

    /** Starts a stand-in on the port (0 takes a free one) and loads the data script into its database. */
    public static SqlServerStandIn start(int port, String instance, String user, String password, String database,
                                         String data) throws IOException, SQLException {
        SqlServerStandIn standIn = new SqlServerStandIn(port, instance, user, password, database);
        standIn.execute(data);
        return standIn;
    }

    private SqlServerStandIn(int port, String instance, String user, String password, String database)
            throws IOException, SQLException {
        this.user = user;
        this.password = password;
        this.database = database;
        this.instance = instance;
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        h2Url = "jdbc:h2:mem:" + database + "_" + server.getLocalPort()
                + ";MODE=MSSQLServer;DATABASE_TO_UPPER=FALSE;CASE_INSENSITIVE_IDENTIFIERS=TRUE;DB_CLOSE_DELAY=-1";
        keepAlive = DriverManager.getConnection(h2Url);
        try (var in = SqlServerStandIn.class.getResourceAsStream("schema.sql")) {
            new TSqlInterpreter(keepAlive).runScript(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        if (!instance.isEmpty()) {
            INSTANCES.put(instance.toUpperCase(), server.getLocalPort());
            startBrowser();
        }
        Thread acceptor = new Thread(this::accept, "tds-accept-" + server.getLocalPort());
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /** Runs a script (statements separated by semicolons at line ends) on this stand-in's database. */
    public void execute(String script) throws SQLException {
        new TSqlInterpreter(keepAlive).runScript(script);
    }

    Connection openDatabase() throws SQLException {
        Connection connection = DriverManager.getConnection(h2Url);
        connection.createStatement().execute("SET SCHEMA dbo");
        return connection;
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread session = new Thread(new TdsSession(this, socket), "tds-session");
                session.setDaemon(true);
                session.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** SQL Server Browser: a 0x02 or 0x03 request gets every instance of this process with its port. */
    private static synchronized void startBrowser() {
        if (browser != null) {
            return;
        }
        try {
            browser = new DatagramSocket(1434, InetAddress.getLoopbackAddress());
        } catch (IOException e) {
            System.err.println("SQL Server stand-in: UDP 1434 not available, instance names are not answered: " + e);
            return;
        }
        Thread thread = new Thread(() -> {
            byte[] request = new byte[512];
            while (true) {
                try {
                    DatagramPacket packet = new DatagramPacket(request, request.length);
                    browser.receive(packet);
                    StringBuilder answer = new StringBuilder();
                    INSTANCES.forEach((name, port) -> answer.append("ServerName;LOCALHOST;InstanceName;").append(name)
                            .append(";IsClustered;No;Version;8.00.2039;tcp;").append(port).append(";;"));
                    byte[] text = answer.toString().getBytes(StandardCharsets.US_ASCII);
                    byte[] reply = new byte[text.length + 3];
                    reply[0] = 0x05;
                    reply[1] = (byte) text.length;
                    reply[2] = (byte) (text.length >> 8);
                    System.arraycopy(text, 0, reply, 3, text.length);
                    browser.send(new DatagramPacket(reply, reply.length, packet.getSocketAddress()));
                } catch (IOException e) {
                    return;
                }
            }
        }, "sql-browser");
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public void close() throws IOException {
        if (!instance.isEmpty()) {
            INSTANCES.remove(instance.toUpperCase());
        }
        server.close();
        try {
            keepAlive.createStatement().execute("SHUTDOWN");
        } catch (SQLException e) {
            // already closed
        }
    }
}
