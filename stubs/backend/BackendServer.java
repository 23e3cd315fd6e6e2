/*
 * Stand-in for the app's backend (URLConstants' server, which can't be had here): a small HTTP
 * server on 127.0.0.1 that serves the endpoints the app calls and the attachment files under
 * /uploads/. It starts from stubs/seed.json, keeps users' sessions, tasks, remarks, uploaded
 * attachments and notifications in memory, and computes every reply from the request and that
 * state.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {
    static final File STUBS = new File(System.getProperty("mytaskapp.stubs", "stubs"));
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter APP_DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    static final DateTimeFormatter FILTER_DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    static final String[] STATUS_NAMES = {"", "Pending", "Pending For Closure", "Completed"};

    static class Task {
        int id;
        String taskId, createdBy, assignTo, taskType, project, department, importance, description,
                status, priority, reminder, periodId, financialLoss;
        Integer parent;
        LocalDate created, start, due, closed;
        final List<String> comments = new ArrayList<>();   // newest first
        final List<String> attachments = new ArrayList<>();
    }

    static class Notification {
        int id;
        String user, taskId, title, createdUser, status, assignStatus, dueDate;
        boolean read;
    }

    private final HttpServer server;
    private final Gson gson = new Gson();
    private JsonObject seed;
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> registeredIds = new HashMap<>();
    private final List<Task> tasks = new ArrayList<>();
    private final List<Notification> notifications = new ArrayList<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private int nextTask, nextNotification;

    public BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        reset();
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Back to the seed: no sessions, the seeded tasks, no notifications. */
    public synchronized void reset() throws IOException {
        seed = JsonParser.parseString(new String(Files.readAllBytes(new File(STUBS, "seed.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        sessions.clear();
        registeredIds.clear();
        tasks.clear();
        notifications.clear();
        uploads.clear();
        nextTask = 1;
        nextNotification = 1;
        LocalDate today = LocalDate.now();
        for (JsonElement e : seed.getAsJsonArray("tasks")) {
            JsonObject s = e.getAsJsonObject();
            Task t = newTask(s.get("created_by").getAsString(), s.get("assign_to").getAsString());
            t.taskType = s.get("task_type").getAsString();
            t.project = s.get("project").getAsString();
            t.department = s.get("department").getAsString();
            t.importance = s.get("importance").getAsString();
            t.description = s.get("description").getAsString();
            t.created = today.plusDays(s.get("created").getAsInt());
            t.start = today.plusDays(s.get("start").getAsInt());
            t.due = today.plusDays(s.get("due").getAsInt());
            t.closed = s.has("closed") ? today.plusDays(s.get("closed").getAsInt()) : null;
            t.status = s.get("status").getAsString();
            t.priority = s.get("priority").getAsString();
            t.reminder = s.get("reminder").getAsString();
            t.periodId = s.get("period_id").getAsString();
            t.financialLoss = s.get("financial_loss").getAsString();
            for (String key : new String[]{"comment", "attachment"}) {
                if (s.has(key)) {
                    for (JsonElement v : s.getAsJsonArray(key)) {
                        (key.equals("comment") ? t.comments : t.attachments).add(v.getAsString());
                    }
                }
            }
        }
    }

    private Task newTask(String createdBy, String assignTo) {
        Task t = new Task();
        t.id = nextTask++;
        t.taskId = String.valueOf(1000 + t.id);
        t.createdBy = createdBy;
        t.assignTo = assignTo;
        tasks.add(t);
        return t;
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/uploads/")) {
                String name = path.substring("/uploads/".length());
                File file = new File(new File(STUBS, "uploads"), name);
                byte[] uploaded;
                synchronized (this) {
                    uploaded = uploads.get(name);
                }
                if (uploaded != null) {
                    send(exchange, 200, uploaded, "application/octet-stream");
                } else if (file.isFile() && file.getParentFile().getName().equals("uploads")) {
                    send(exchange, 200, Files.readAllBytes(file.toPath()), "application/octet-stream");
                } else {
                    send(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8), "text/plain");
                }
                return;
            }
            byte[] body = exchange.getRequestBody().readAllBytes();
            Map<String, String> request = parseBody(exchange.getRequestHeaders().getFirst("Content-Type"), body);
            JsonObject reply;
            synchronized (this) {
                reply = route(path.substring(path.lastIndexOf('/') + 1), request);
            }
            if (reply == null) {
                send(exchange, 404, "{}".getBytes(StandardCharsets.UTF_8), "application/json");
            } else {
                send(exchange, 200, gson.toJson(reply).getBytes(StandardCharsets.UTF_8), "application/json");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    private static void send(HttpExchange exchange, int code, byte[] bytes, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * A JSON object (what Network posts) or a multipart form (the uploads), as field → text. A file
     * part gives its bytes, a char each, under its field and its file name under "field.filename".
     */
    static Map<String, String> parseBody(String contentType, byte[] body) {
        Map<String, String> fields = new LinkedHashMap<>();
        boolean multipart = contentType != null && contentType.startsWith("multipart/");
        String text = new String(body, multipart ? StandardCharsets.ISO_8859_1 : StandardCharsets.UTF_8);
        if (multipart) {
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
            if (!b.find()) {
                return fields;
            }
            for (String part : text.split("--" + Pattern.quote(b.group(1)))) {
                int split = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
                if (split > 0 && name.find() && name.start() < split) {
                    String value = part.substring(split + 4);
                    value = value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value;
                    Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part);
                    if (file.find() && file.start() < split) {
                        fields.put(name.group(1) + ".filename", file.group(1));
                    } else {
                        value = new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                    }
                    fields.put(name.group(1), value);
                }
            }
        } else if (!text.trim().isEmpty()) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                if (!e.getValue().isJsonNull()) {
                    fields.put(e.getKey(), e.getValue().getAsString());
                }
            }
        }
        return fields;
    }

    // ---- endpoints ----

    private JsonObject route(String endpoint, Map<String, String> q) {
        if (endpoint.equals("login")) {
            return login(q);
        }
        String user = sessions.get(q.get("access_token"));
        if (user == null) {
            return error("401", "Your session has ended. Please sign in again.");
        }
        switch (endpoint) {
            case "logout":
                sessions.remove(q.get("access_token"));
                return ok("Logged out");
            case "update-registered-id":
                registeredIds.put(user, q.get("registeredId"));
                return ok("Registered id saved");
            case "get-task-count":
                return taskCount(user);
            case "get-task-list":
                return taskList(user, t -> t.createdBy.equals(user), q);
            case "get-task-list-by-status":
                return taskList(user, t -> t.createdBy.equals(user) && t.status.equals(q.get("status")), q);
            case "get-pending-assignment":
                return assignments(user, t -> true, q);
            case "get-upcoming-assignment":
                return assignments(user, t -> !t.due.isBefore(LocalDate.now()), q);
            case "get-overdue-assignment":
                return assignments(user, t -> t.due.isBefore(LocalDate.now()), q);
            case "get-last-month-assign-task-list":
                return taskList(user, t -> t.assignTo.equals(user) && !t.created.isBefore(LocalDate.now().minusMonths(1)), q);
            case "save-task":
                return saveTask(user, q);
            case "update-task-status":
                return updateStatus(user, q);
            case "get-task-details":
                return taskDetails(q);
            case "get-notification":
                return notifications(user);
            case "update-task-read-status":
                return readNotification(user, q);
            case "get-report-options":
                return reportOptions(user);
            case "generate-report":
                return report(user, q);
            default:
                return null;
        }
    }

    private JsonObject login(Map<String, String> q) {
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("email_id").getAsString().equalsIgnoreCase(q.getOrDefault("email", "").trim())
                    && u.get("password").getAsString().equals(q.get("password"))) {
                String token = UUID.randomUUID().toString();
                sessions.put(token, u.get("id").getAsString());
                JsonObject userData = u.deepCopy();
                userData.remove("password");
                userData.addProperty("access_token", token);
                userData.addProperty("device_id", q.get("device_id"));
                JsonObject reply = ok("Login successful");
                reply.add("user_data", userData);
                reply.add("taskType", seed.get("taskType"));
                JsonArray users = new JsonArray();
                for (JsonElement other : seed.getAsJsonArray("users")) {
                    JsonObject copy = other.getAsJsonObject().deepCopy();
                    copy.remove("password");
                    users.add(copy);
                }
                reply.add("userList", users);
                for (String key : new String[]{"project", "department", "importance", "periods"}) {
                    reply.add(key, seed.get(key));
                }
                return reply;
            }
        }
        return error("401", "Invalid email ID or password");
    }

    private JsonObject taskCount(String user) {
        int assigned = 0, overdue = 0, mine = 0, pending = 0, closedCount = 0;
        long closedDays = 0;
        LocalDate today = LocalDate.now();
        for (Task t : tasks) {
            if (t.assignTo.equals(user) && t.status.equals("1")) {
                assigned++;
                overdue += t.due.isBefore(today) ? 1 : 0;
            }
            if (t.createdBy.equals(user)) {
                mine++;
                pending += t.status.equals("1") ? 1 : 0;
                if (t.closed != null) {
                    closedCount++;
                    closedDays += ChronoUnit.DAYS.between(t.created, t.closed);
                }
            }
        }
        JsonObject count = new JsonObject();
        count.addProperty("total_my_assignment", String.valueOf(assigned));
        count.addProperty("my_overdue_assignment", String.valueOf(overdue));
        count.addProperty("total_my_task", String.valueOf(mine));
        count.addProperty("pending_task", String.valueOf(pending));
        count.addProperty("duration", closedCount == 0 ? "Avg. closure : -"
                : "Avg. closure : " + Math.round((double) closedDays / closedCount) + " days");
        JsonObject reply = ok("Task count");
        reply.add("getCount", count);
        return reply;
    }

    /** Open tasks assigned to the user that pass when, narrowed by task_id or by one key/value filter. */
    private JsonObject assignments(String user, Predicate<Task> when, Map<String, String> q) {
        return taskList(user, t -> t.assignTo.equals(user) && t.status.equals("1") && when.test(t) && matches(t, q), q);
    }

    static boolean matches(Task t, Map<String, String> q) {
        String key = q.get("key"), value = q.getOrDefault("value", "");
        if (key == null) {
            return true;
        }
        switch (key) {
            case "task_id":
                return t.taskId.equals(value);
            case "task_type":
                return t.taskType.equals(value);
            case "created_by":
                return t.createdBy.equals(value);
            case "priority":
                return value.equalsIgnoreCase(t.priority);
            case "reminder":
                return value.equalsIgnoreCase(t.reminder);
            case "due_date":
            case "created_date":
                LocalDate date = key.equals("due_date") ? t.due : t.created;
                try {
                    String[] range = value.split("\\*");
                    return !date.isBefore(LocalDate.parse(range[0], FILTER_DATE)) && !date.isAfter(LocalDate.parse(range[1], FILTER_DATE));
                } catch (RuntimeException e) {
                    return false;
                }
            default:
                return false;
        }
    }

    /** The tasks that pass which, or only the one task_id names (the notification screens ask so). */
    private JsonObject taskList(String user, Predicate<Task> which, Map<String, String> q) {
        JsonArray rows = new JsonArray();
        String only = q.get("task_id");
        for (Task t : tasks) {
            if (which.test(t) && (only == null || t.taskId.equals(only))) {
                rows.add(row(t, true));
            }
        }
        JsonObject reply = ok("Task list");
        reply.add("getAllTask", rows);
        reply.addProperty("notification_count", String.valueOf(unread(user)));
        return reply;
    }

    private JsonObject saveTask(String user, Map<String, String> q) {
        LocalDate start, due;
        try {
            start = LocalDate.parse(q.get("start_date"), APP_DATE);
            due = LocalDate.parse(q.get("due_date"), APP_DATE);
        } catch (RuntimeException e) {
            return error("400", "Start and end dates are required (dd/MM/yyyy).");
        }
        if (user(q.get("assign_to")) == null || name("taskType", q.get("task_type"), "task") == null) {
            return error("400", "Please choose a valid assignee and task type.");
        }
        Task parent = q.get("assignment_id") == null ? null : find(q.get("assignment_id"));
        Task t = newTask(user, q.get("assign_to"));
        t.taskType = q.get("task_type");
        t.project = q.get("project_id");
        t.department = q.get("department_id");
        t.importance = q.get("importance_id");
        t.description = q.getOrDefault("description", "");
        t.created = LocalDate.now();
        t.start = start;
        t.due = due;
        t.status = "1";
        t.priority = name("importance", t.importance, "importance");
        t.reminder = "";
        t.periodId = q.getOrDefault("period_id", "");
        t.financialLoss = q.getOrDefault("financial_loss", "");
        t.parent = parent == null ? null : parent.id;
        notify(t, t.assignTo, user);
        JsonObject reply = ok("Task created");
        reply.addProperty("task_id", t.taskId);
        reply.addProperty("server_generated_id", String.valueOf(t.id));
        return reply;
    }

    /** 1 → 2 by the assignee, 2 → 3 by the creator or a super user; the remark is kept, newest first. */
    private JsonObject updateStatus(String user, Map<String, String> q) {
        Task t = find(q.get("task_id"));
        String status = q.getOrDefault("status", "");
        if (t == null) {
            return error("404", "Task not found.");
        }
        boolean superUser = "SuperUser".equals(user(user).get("role").getAsString()) && "super_user".equals(q.get("user_type"));
        if (status.equals("2") && t.status.equals("1") && t.assignTo.equals(user)) {
            t.status = "2";
            notify(t, t.createdBy, user);
        } else if (status.equals("3") && t.status.equals("2") && (t.createdBy.equals(user) || superUser)) {
            t.status = "3";
            t.closed = LocalDate.now();
            notify(t, t.assignTo, user);
        } else {
            return error("403", "This task can't be moved to " + (status.equals("3") ? "completed" : "pending for closure") + " by you now.");
        }
        t.comments.add(0, q.getOrDefault("remark", ""));
        if (q.containsKey("attachment.filename")) {
            String name = t.taskId + "-" + q.get("attachment.filename");
            uploads.put(name, q.get("attachment").getBytes(StandardCharsets.ISO_8859_1));
            t.attachments.add(name);
        }
        return withDetails(status.equals("3") ? "Task approved." : "Task sent for closure.", t);
    }

    private JsonObject taskDetails(Map<String, String> q) {
        Task t = find(q.get("task_id"));
        if (t == null) {
            return error("404", "Task not found.");
        }
        return withDetails("Task details", t);
    }

    private JsonObject withDetails(String message, Task t) {
        JsonObject reply = ok(message);
        JsonArray details = new JsonArray();
        details.add(row(t, true));
        reply.add("task_details", details);
        return reply;
    }

    private void notify(Task t, String to, String by) {
        Notification n = new Notification();
        n.id = nextNotification++;
        n.user = to;
        n.taskId = t.taskId;
        n.title = t.description;
        n.createdUser = user(by).get("name").getAsString();
        n.status = t.status;
        LocalDate today = LocalDate.now();
        n.assignStatus = t.due.isBefore(today) ? "overdue" : t.due.isEqual(today) ? "pending" : "upcoming";
        n.dueDate = t.due.format(ISO);
        notifications.add(n);
    }

    private int unread(String user) {
        int count = 0;
        for (Notification n : notifications) {
            count += n.user.equals(user) && !n.read ? 1 : 0;
        }
        return count;
    }

    private JsonObject notifications(String user) {
        JsonArray rows = new JsonArray();
        for (int i = notifications.size() - 1; i >= 0; i--) {
            Notification n = notifications.get(i);
            if (n.user.equals(user)) {
                JsonObject row = new JsonObject();
                row.addProperty("id", String.valueOf(n.id));
                row.addProperty("title", n.title);
                row.addProperty("task", n.taskId);
                row.addProperty("due_date", n.dueDate);
                row.addProperty("created_user", n.createdUser);
                row.addProperty("status", n.status);
                row.addProperty("status_name", STATUS_NAMES[Integer.parseInt(n.status)]);
                row.addProperty("assign_status", n.assignStatus);
                rows.add(row);
            }
        }
        JsonObject reply = ok("Notifications");
        reply.add("notification", rows);
        reply.addProperty("notification_count", String.valueOf(unread(user)));
        return reply;
    }

    private JsonObject readNotification(String user, Map<String, String> q) {
        for (Notification n : notifications) {
            if (n.user.equals(user) && String.valueOf(n.id).equals(q.get("task_id"))) {
                n.read = true;
                return ok("Notification read");
            }
        }
        return error("404", "Notification not found.");
    }

    private JsonObject reportOptions(String user) {
        if (!"SuperUser".equals(user(user).get("role").getAsString())) {
            return error("403", "Reports are for super users only.");
        }
        JsonObject options = new JsonObject();
        options.add("department", seed.get("department"));
        options.add("sbu", seed.get("sbu"));
        options.add("location", seed.get("location"));
        options.add("task_type", seed.get("taskType"));
        JsonArray list = new JsonArray();
        list.add(options);
        JsonObject reply = ok("Report options");
        reply.add("getReportOptions", list);
        return reply;
    }

    /** Every task, narrowed by each filter that is set to something other than "0". */
    private JsonObject report(String user, Map<String, String> q) {
        if (!"SuperUser".equals(user(user).get("role").getAsString())) {
            return error("403", "Reports are for super users only.");
        }
        JsonArray rows = new JsonArray();
        for (Task t : tasks) {
            JsonObject assignee = user(t.assignTo);
            if (chosen(q, "department", t.department) && chosen(q, "task_type", t.taskType)
                    && chosen(q, "location", assignee.get("location").getAsString()) && chosen(q, "sbu", assignee.get("sbu").getAsString())) {
                rows.add(row(t, true));
            }
        }
        JsonObject reply = ok("Report");
        reply.add("reportData", rows);
        return reply;
    }

    private static boolean chosen(Map<String, String> q, String key, String value) {
        String wanted = q.get(key);
        return wanted == null || wanted.equals("0") || wanted.equals(value);
    }

    // ---- rows ----

    /** One task as every list reads it: the assignment, task-list, report and details rows share these keys. */
    private JsonObject row(Task t, boolean withParent) {
        JsonObject assignee = user(t.assignTo), creator = user(t.createdBy);
        JsonObject r = new JsonObject();
        r.addProperty("id", String.valueOf(t.id));
        r.addProperty("task_id", t.taskId);
        r.addProperty("title", t.description);
        r.addProperty("description", t.description);
        r.addProperty("task_type", t.taskType);
        r.addProperty("task", name("taskType", t.taskType, "task"));
        r.addProperty("project", name("project", t.project, "project"));
        r.addProperty("department", name("department", t.department, "department"));
        r.addProperty("assign_to", t.assignTo);
        r.addProperty("user", assignee.get("name").getAsString());
        r.addProperty("assign_designation", assignee.get("designation").getAsString());
        r.addProperty("created_by", t.createdBy);
        r.addProperty("created", creator.get("name").getAsString());
        r.addProperty("created_designation", creator.get("designation").getAsString());
        r.addProperty("due_date", t.due.format(ISO));
        r.addProperty("startDate", t.start.format(ISO));
        r.addProperty("status", t.status);
        r.addProperty("status_name", STATUS_NAMES[Integer.parseInt(t.status)]);
        r.addProperty("priority", t.priority);
        r.addProperty("reminder", t.reminder);
        r.addProperty("importance_name", name("importance", t.importance, "importance"));
        r.addProperty("financial_loss", t.financialLoss);
        r.addProperty("period_id", t.periodId);
        r.addProperty("days", t.periodId);
        JsonArray comments = new JsonArray();
        for (String remark : t.comments) {
            JsonObject c = new JsonObject();
            c.addProperty("remark", remark);
            comments.add(c);
        }
        r.add("comment", comments);
        JsonArray files = new JsonArray();
        for (int i = 0; i < t.attachments.size(); i++) {
            JsonObject f = new JsonObject();
            f.addProperty("id", String.valueOf(i + 1));
            f.addProperty("file_name", t.attachments.get(i));
            f.addProperty("url", baseUrl() + "/uploads/" + t.attachments.get(i));
            files.add(f);
        }
        r.add("attachment", files);
        r.add("total_attachment", files);
        JsonArray parents = new JsonArray();
        Task parent = t.parent == null ? null : find(String.valueOf(t.parent));
        if (withParent && parent != null) {
            parents.add(row(parent, false));
        }
        r.add("assignment_ids", parents);
        return r;
    }

    private Task find(String id) {
        for (Task t : tasks) {
            if (String.valueOf(t.id).equals(id)) {
                return t;
            }
        }
        return null;
    }

    private JsonObject user(String id) {
        for (JsonElement e : seed.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private String name(String list, String id, String field) {
        for (JsonElement e : seed.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject().get(field).getAsString();
            }
        }
        return null;
    }

    private static JsonObject ok(String message) {
        return error("200", message);
    }

    private static JsonObject error(String code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("error_code", code);
        reply.addProperty("response_string", message);
        return reply;
    }
}
