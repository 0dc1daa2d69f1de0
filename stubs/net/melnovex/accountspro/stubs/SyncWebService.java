package net.melnovex.accountspro.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * A small replacement for the shop's web service insertnewaccountwebservice.php (a script over
 * MySQL on the shop's server, which can't be had here). It answers a POST of the form field
 * MYSQLDATA by running the statements in it against its own SQLite database, which holds the six
 * tables the app uploads, and answers "success" when they ran, else the error.
 * Start: java ... SyncWebService [port] [database file]; the app finds it at
 * http://127.0.0.1:PORT/ through SharePreferenceClass.mMainUrl.
 */
public class SyncWebService {
    public final Connection connection;
    final HttpServer server;

    public SyncWebService(int port, String databaseFile) throws IOException, SQLException {
        connection = DriverManager.getConnection("jdbc:sqlite:" + databaseFile);
        Statement statement = connection.createStatement();
        statement.executeUpdate("CREATE TABLE IF NOT EXISTS SubAccounts (Seq int,MainAccount text,Sub_Account text,AccountName text,"
                + "MobileNumber text,Email text,Address text,MaxBalance text,Notes text,CreateDate text,DeviceNo text,TimeStamp text,"
                + "Flag text,CumulativeFlag text,CumAmount text,CumPeriod text,CurrencyID int,CurrenName text,AccountType text,"
                + "FatherACCNO text,BranchNo text,BranchName text,PRIMARY KEY(MainAccount,Sub_Account))");
        statement.executeUpdate("CREATE TABLE IF NOT EXISTS Transactions (Seq int,Tran_no text,Tran_Type text,MainAccount text,"
                + "Sub_Account text,Debit text,Credit text,Amount text,Description text,Qty text,Notes text,TranDate text,"
                + "BranchNo text,DeviceNo text,TimeStamp text,Flag text,FavFlag text,CurrencyID int,CurrencyName text,"
                + "FatherACCNO text,BranchName text,PRIMARY KEY(Tran_no,Tran_Type))");
        statement.executeUpdate("CREATE TABLE IF NOT EXISTS Accounts (Seq int,MainAccount text PRIMARY KEY,AccountName text,"
                + "UserName text,Password text,MobileNumber text,Email text,Address text,CountryName text,CreateDate text,"
                + "Flag text,FatherACCNO text,BranchNo text,BranchName text)");
        statement.executeUpdate("CREATE TABLE IF NOT EXISTS Branches (BranchNo text,BranchName text,MainAccount text,"
                + "Address text,Phone text,Flag text,PRIMARY KEY(BranchNo,MainAccount))");
        statement.executeUpdate("CREATE TABLE IF NOT EXISTS BusinessActiviy (ActivityNo text,ActivityName text,MainAccount text,"
                + "Flag text,FatherACCNO text,PRIMARY KEY(ActivityNo,MainAccount))");
        statement.executeUpdate("CREATE TABLE IF NOT EXISTS Currencies (MainAccount text,CurrencyID int,CurrencyName text,"
                + "Rate text,Flag text,FatherACCNO text,PRIMARY KEY(MainAccount,CurrencyID))");
        statement.close();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/insertnewaccountwebservice.php", this::Answer);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() throws SQLException {
        server.stop(0);
        connection.close();
    }

    /**
     * Answers with HTTP 200 in every case, errors included, so a caller learns of failure only
     * from the body text; when MYSQLDATA appears more than once, the last one runs.
     */
    void Answer(HttpExchange exchange) throws IOException {
        String answer;
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String sql = null;
        for (String field : body.split("&")) {
            String[] pair = field.split("=", 2);
            if (pair.length == 2 && URLDecoder.decode(pair[0], StandardCharsets.UTF_8).equals("MYSQLDATA")) {
                sql = URLDecoder.decode(pair[1], StandardCharsets.UTF_8);
            }
        }
        if (sql == null) {
            answer = "error: no MYSQLDATA";
        } else {
            try (Statement statement = connection.createStatement()) {
                statement.executeUpdate(sql);
                answer = "success";
            } catch (SQLException ex) {
                answer = "error: " + ex.getMessage();
            }
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(bytes);
        }
    }

    public static void main(String[] args) throws Exception {
        SyncWebService service = new SyncWebService(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                args.length > 1 ? args[1] : "syncservice.db");
        System.out.println("SyncWebService: http://127.0.0.1:" + service.getPort() + "/insertnewaccountwebservice.php");
    }
}
