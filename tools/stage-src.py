#!/usr/bin/env python3
"""Staged compile: mirror SRC into DEST as symlinks, leaving out the source paths that do not compile yet.

usage: stage-src.py SRC DEST EXCLUDES
EXCLUDES: the pom's ${staged.excludes}, globs relative to SRC separated by commas or white space
('**' spans folders, '*' stays in one). An empty list stages the whole tree.
Up to date links stay, so javac's stale-source check keeps working.
"""
import os, re, sys

src, dest, spec = sys.argv[1], sys.argv[2], sys.argv[3] if len(sys.argv) > 3 else ''
globs = [g for g in re.split(r'[\s,]+', spec) if g]


def to_regex(glob):
    out = ''
    i = 0
    while i < len(glob):
        if glob.startswith('**/', i):
            out += '(?:.*/)?'; i += 3
        elif glob.startswith('**', i):
            out += '.*'; i += 2
        elif glob[i] == '*':
            out += '[^/]*'; i += 1
        else:
            out += re.escape(glob[i]); i += 1
    return re.compile(out + '$')


patterns = [to_regex(g) for g in globs]
wanted = set()
for root, _, files in os.walk(src):
    for f in files:
        rel = os.path.relpath(os.path.join(root, f), src)
        if not any(p.match(rel) for p in patterns):
            wanted.add(rel)
for root, _, files in os.walk(dest):
    for f in files:
        rel = os.path.relpath(os.path.join(root, f), dest)
        if rel not in wanted:
            os.remove(os.path.join(root, f))
for rel in wanted:
    link = os.path.join(dest, rel)
    target = os.path.abspath(os.path.join(src, rel))
    if os.path.islink(link) and os.readlink(link) == target:
        continue
    os.makedirs(os.path.dirname(link), exist_ok=True)
    if os.path.lexists(link):
        os.remove(link)
    os.symlink(target, link)
print(f'stage-src: {len(wanted)} source files staged, {len(globs)} globs left out')
