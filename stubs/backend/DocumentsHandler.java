/*
 * Part of the backend stand-in (see BackendStandIn): api/move/move-uploads/, the documents a user
 * keeps for a move, filed in folders. Lists the folders (the seeded defaults plus the user's own)
 * and the user's documents, creates folders, takes a document uploaded as multipart (file and
 * fields), changes a document's fields (and its file when one is sent), deletes it, and serves the
 * stored files under media/move-uploads/.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps folders, documents and file bytes in memory for the life of the handler and builds the
 * shared default folders from seed.json when it is created. serve answers only for the user whose
 * Authorization token the Store recognises. serve and the media handler both lock on this handler
 * instance, so the file map is not read while an upload or delete is changing it. Ids come from
 * counters that only grow, except that a create whose fields fail apply() gives its document id
 * back. A PATCH edits a deep copy and swaps it in only when apply() finds no problem, so a
 * rejected change leaves the stored document as it was.
 */
final class DocumentsHandler extends Endpoint {

    static final String MEDIA = "/media/move-uploads/";

    /** Folders: the seeded defaults (no owner) and those users made (owner = user id). */
    private final List<JsonObject> folders = new ArrayList<>();
    private final List<JsonObject> documents = new ArrayList<>();
    /** Stored file bytes, by document id. */
    private final Map<Integer, byte[]> files = new HashMap<>();
    private int lastFolderId;
    private int lastDocumentId;

    DocumentsHandler(Store store) {
        super(store);
        try (Reader reader = new InputStreamReader(
                DocumentsHandler.class.getClassLoader().getResourceAsStream("backend/seed.json"), StandardCharsets.UTF_8)) {
            for (JsonElement name : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("document_folders")) {
                addFolder(null, name.getAsString(), "", true);
            }
        } catch (IOException e) {
            throw new IllegalStateException("backend/seed.json unreadable", e);
        }
    }

    /** The handler of the stored files (media/move-uploads/{id}/{name}). */
    Endpoint media() {
        return new Endpoint(store) {
            @Override
            protected void serve(Call call) throws IOException {
                String[] parts = call.route().split(" ", 2)[1].split("/");
                byte[] data;
                synchronized (DocumentsHandler.this) {
                    data = call.route().startsWith("GET ") && parts[0].matches("\\d+") ? files.get(Integer.parseInt(parts[0])) : null;
                }
                if (data == null) {
                    call.notFound();
                } else {
                    String type = URLConnection.guessContentTypeFromName(parts[parts.length - 1]);
                    call.bytes(type == null ? "application/octet-stream" : type, data);
                }
            }
        };
    }

    @Override
    protected synchronized void serve(Call call) throws IOException {
        JsonObject user = store.userByToken(call.header("Authorization"));
        if (user == null) {
            call.error(401, "Invalid token.");
            return;
        }
        String userId = user.get("id").getAsString();
        String route = call.route();
        if (route.equals("GET get-folders/")) {
            JsonArray data = new JsonArray();
            for (JsonObject folder : foldersOf(userId)) {
                JsonArray row = new JsonArray();
                row.add(folder.get("id").getAsString());
                row.add(folder.get("name").getAsString());
                data.add(row);
            }
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            call.reply(answer);
        } else if (route.equals("GET get-all-documents")) {
            JsonArray list = new JsonArray();
            for (int i = documents.size() - 1; i >= 0; i--) {
                if (documents.get(i).get("owner").getAsString().equals(userId)) {
                    list.add(view(documents.get(i)));
                }
            }
            call.reply(list);
        } else if (route.equals("POST create-folders/")) {
            JsonObject body = call.json();
            String name = body.has("name") ? body.get("name").getAsString().trim() : "";
            if (name.isEmpty()) {
                call.error(400, "Folder name is required");
            } else if (folderNamed(userId, name) != null) {
                call.error(400, "Folder with this name already exists");
            } else {
                JsonObject folder = addFolder(userId, name, body.has("description") ? body.get("description").getAsString() : "", false);
                call.reply(publicFolder(folder));
            }
        } else if (route.equals("POST ")) {
            Map<String, Part> parts = multipart(call);
            Part file = parts.get("document");
            if (file == null || file.fileName == null || file.fileName.isEmpty() || file.data.length == 0) {
                call.error(400, "A document file is required");
                return;
            }
            JsonObject document = new JsonObject();
            document.addProperty("id", ++lastDocumentId);
            document.addProperty("owner", userId);
            document.addProperty("created_date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            String problem = apply(document, parts, userId, call);
            if (problem != null) {
                lastDocumentId--;
                call.error(400, problem);
                return;
            }
            documents.add(document);
            call.reply(view(document));
        } else if (route.matches("(PATCH|DELETE) \\d+/")) {
            JsonObject document = documentOf(userId, Integer.parseInt(route.replaceAll("\\D", "")));
            if (document == null) {
                call.notFound();
            } else if (route.startsWith("DELETE")) {
                documents.remove(document);
                files.remove(document.get("id").getAsInt());
                call.empty(204);
            } else {
                JsonObject changed = document.deepCopy();
                String problem = apply(changed, multipart(call), userId, call);
                if (problem != null) {
                    call.error(400, problem);
                    return;
                }
                documents.set(documents.indexOf(document), changed);
                call.reply(view(changed));
            }
        } else {
            call.notFound();
        }
    }

    /** Copies the sent fields (and file) onto the document; answers what is wrong, or null. */
    private String apply(JsonObject document, Map<String, Part> parts, String userId, Call call) {
        for (String field : new String[] {"move_id", "folders_id", "name", "description"}) {
            if (parts.containsKey(field)) {
                document.addProperty(field, parts.get(field).text().trim());
            }
        }
        if (!document.has("name") || document.get("name").getAsString().isEmpty()) {
            return "Document name is required";
        }
        if (!document.has("folders_id") || folderWithId(userId, document.get("folders_id").getAsString()) == null) {
            return "Choose a valid folder";
        }
        Part file = parts.get("document");
        if (file != null && file.fileName != null && !file.fileName.isEmpty() && file.data.length > 0) {
            int id = document.get("id").getAsInt();
            files.put(id, file.data);
            document.addProperty("document", "http://" + call.header("Host") + MEDIA + id + "/" + file.fileName.replace(' ', '_'));
        }
        return null;
    }

    /** The document as the app reads it (DocumentResultModel), with its folder. */
    private JsonObject view(JsonObject document) {
        JsonObject answer = document.deepCopy();
        answer.remove("owner");
        for (String field : new String[] {"description", "move_id"}) {
            if (!answer.has(field)) {
                answer.addProperty(field, "");
            }
        }
        answer.add("folders", publicFolder(folderWithId(document.get("owner").getAsString(), document.get("folders_id").getAsString())));
        return answer;
    }

    private JsonObject addFolder(String owner, String name, String description, boolean isDefault) {
        JsonObject folder = new JsonObject();
        folder.addProperty("id", ++lastFolderId);
        folder.addProperty("name", name);
        folder.addProperty("slug", name.toLowerCase().replaceAll("[^a-z0-9]+", "-"));
        folder.addProperty("description", description);
        folder.addProperty("is_default", isDefault);
        if (owner != null) {
            folder.addProperty("owner", owner);
        }
        folders.add(folder);
        return folder;
    }

    private static JsonObject publicFolder(JsonObject folder) {
        JsonObject answer = folder.deepCopy();
        answer.remove("owner");
        return answer;
    }

    private List<JsonObject> foldersOf(String userId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject folder : folders) {
            if (!folder.has("owner") || folder.get("owner").getAsString().equals(userId)) {
                found.add(folder);
            }
        }
        return found;
    }

    private JsonObject folderWithId(String userId, String id) {
        for (JsonObject folder : foldersOf(userId)) {
            if (folder.get("id").getAsString().equals(id)) {
                return folder;
            }
        }
        return null;
    }

    private JsonObject folderNamed(String userId, String name) {
        for (JsonObject folder : foldersOf(userId)) {
            if (folder.get("name").getAsString().equalsIgnoreCase(name)) {
                return folder;
            }
        }
        return null;
    }

    private JsonObject documentOf(String userId, int id) {
        for (JsonObject document : documents) {
            if (document.get("id").getAsInt() == id && document.get("owner").getAsString().equals(userId)) {
                return document;
            }
        }
        return null;
    }

    /** One part of a multipart/form-data body. */
    static final class Part {
        String fileName;
        byte[] data;

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    /** The parts of a multipart/form-data body, by name. */
    static Map<String, Part> multipart(Call call) throws IOException {
        Map<String, Part> parts = new HashMap<>();
        String type = call.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        String boundary = "--" + type.substring(at + "boundary=".length()).replace("\"", "");
        // ISO-8859-1 maps each byte to one char, so offsets in the text are offsets in the bytes.
        byte[] raw = call.rawBody();
        String body = new String(raw, StandardCharsets.ISO_8859_1);
        for (int start = body.indexOf(boundary); start >= 0; ) {
            int headersStart = start + boundary.length() + 2;
            int next = body.indexOf("\r\n" + boundary, headersStart);
            if (next < 0 || body.startsWith("--", start + boundary.length())) {
                break;
            }
            int headersEnd = body.indexOf("\r\n\r\n", headersStart);
            String headers = body.substring(headersStart, headersEnd);
            String name = attribute(headers, "name");
            if (name != null) {
                Part part = new Part();
                part.fileName = attribute(headers, "filename");
                part.data = java.util.Arrays.copyOfRange(raw, headersEnd + 4, next);
                parts.put(name, part);
            }
            start = next + 2;
        }
        return parts;
    }

    private static String attribute(String headers, String name) {
        int at = headers.indexOf(" " + name + "=\"");
        if (at < 0) {
            at = headers.indexOf(";" + name + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int from = at + name.length() + 3;
        return new String(headers.substring(from, headers.indexOf('"', from)).getBytes(StandardCharsets.ISO_8859_1),
                StandardCharsets.UTF_8);
    }
}
