#!/usr/bin/env python3
"""Finds the largest part of src/main/java that compiles now: compiles, leaves out every file with an error,
and repeats until the build is clean. Prints the files left out, folded into folder globs where a whole
folder is out, ready for the pom's staged.excludes.

usage: stage-fixpoint.py [BUILD_DIR]   (run from the project root; default BUILD_DIR /tmp/stage-fixpoint)
"""
import os, re, subprocess, sys

build = sys.argv[1] if len(sys.argv) > 1 else '/tmp/stage-fixpoint'
src = 'src/main/java'
staged = os.path.join(build, 'staged-src') + '/'
err = re.compile(r'^\[ERROR\] (?:' + re.escape(staged) + r'|' + re.escape(os.path.abspath(src)) + r'/)([^:\[]+\.(?:kt|java))[:\[]')
out = set()
for round_ in range(1, 60):
    cmd = ['mvn', '-B', '-o', 'compile', f'-Dbuild.dir={build}', '-Dstaged.excludes=' + ','.join(sorted(out))]
    run = subprocess.run(cmd, capture_output=True, text=True)
    if run.returncode == 0:
        break
    bad = {m.group(1) for m in map(err.match, run.stdout.splitlines()) if m}
    bad = {b for b in bad if os.path.exists(os.path.join(src, b))}
    print(f'round {round_}: {len(bad)} files with errors', file=sys.stderr)
    if not bad - out:
        sys.stderr.write('\n'.join(l for l in run.stdout.splitlines() if 'ERROR' in l)[-5000:] + '\n')
        sys.exit('errors outside src/main/java, or none that name a file')
    out |= bad

all_files = {os.path.relpath(os.path.join(r, f), src) for r, _, fs in os.walk(src) for f in fs}


def fold(paths):
    globs, done = [], set()
    dirs = sorted({os.path.dirname(p) for p in paths}, key=lambda d: d.count('/'))
    for d in dirs:
        if any(d == g or d.startswith(g + '/') for g in done):
            continue
        under = {p for p in all_files if p.startswith(d + '/')}
        if under and under <= paths:
            globs.append(d + '/**'); done.add(d)
    rest = [p for p in sorted(paths) if not any(p.startswith(g + '/') for g in done)]
    return sorted(globs) + rest


print('\n'.join(fold(out)))
print(f'{len(out)} of {len(all_files)} files left out', file=sys.stderr)
