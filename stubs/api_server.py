#!/usr/bin/env python3
"""Stand-in for the app's API backend, which can't be had here.

Serves the five POST endpoints that the screens call, computed from data.json beside this file:
  /api/index/pintuan, /api/index/miaosha, /api/zhibo/index  -> {"data": [the list]}
  /api/Message/index         -> {"data": {"total": n, "rows": [the messages]}}
  /api/Message/message_view  -> {"data": {"name", "content", "create_date"}} of the posted
                                message_id, or {"data": null} when no message has that id.
Usage: python3 stubs/api_server.py [port]   (default 18080, the port in R.string.path)
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json"), encoding="utf-8") as f:
    DATA = json.load(f)

LISTS = {"/api/index/pintuan": "pintuan", "/api/index/miaosha": "miaosha", "/api/zhibo/index": "zhibo"}


def answer(path, form):
    if path in LISTS:
        return DATA[LISTS[path]]
    if path == "/api/Message/index":
        return {"total": len(DATA["messages"]), "rows": DATA["messages"]}
    if path == "/api/Message/message_view":
        wanted = form.get("message_id", [""])[0]
        for m in DATA["messages"]:
            if str(m["id"]) == wanted:
                return {k: m[k] for k in ("name", "content", "create_date")}
        return None
    raise KeyError(path)


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        length = int(self.headers.get("Content-Length") or 0)
        form = parse_qs(self.rfile.read(length).decode("utf-8"))
        try:
            body, status = {"data": answer(self.path, form)}, 200
        except KeyError:
            body, status = {"error": "no such API: " + self.path}, 404
        raw = json.dumps(body, ensure_ascii=False).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(raw)))
        self.end_headers()
        self.wfile.write(raw)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 18080
    print("API stand-in on http://127.0.0.1:%d" % port, flush=True)
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
